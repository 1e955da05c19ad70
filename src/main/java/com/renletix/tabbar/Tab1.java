/*
 * Encodes the typed message for sharing. On each click it Base64-encodes the current stored
 * passcode and the message separately (URL-safe, no line wrapping), joins them with "~||~" and
 * puts the result on the clipboard. Tab2 splits on the same separator, so the two formats must
 * stay in step. Back leads to single in login mode.
 */
package com.renletix.tabbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.decodeencode.R;
import com.garvira.decodeencode.home;
import com.garvira.decodeencode.single;

public class Tab1 extends Activity implements View.OnClickListener {
	EditText Msg;
	Button EncodeButt;
	TextView OrgMsg,EnMsg;
	String pass;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1);
		Msg = (EditText) findViewById(R.id.editText1);
		
		EncodeButt = (Button) findViewById(R.id.button1);
		EncodeButt.setOnClickListener(this);
	}

	final Context context = this;
	byte[]  messageByte;
	String encodedMessage;
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View arg0) {
		EncodeButt.setClickable(false);
		
		// The passcode is fetched from home's adapter on every click, so a changed passcode
		// applies to the next message. Example: passcode "1234" and message "hi" give
		// "MTIzNA==~||~aGk=". Neither "~" nor "|" belongs to the URL-safe Base64 alphabet, so the
		// separator cannot occur inside either half.
		byte[] currentPasscode=home.loginDataBaseAdapter.getPassCode().getBytes();
		 messageByte = Msg.getText().toString().getBytes();
		 encodedMessage = Base64.encodeToString(currentPasscode,Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_CLOSE)+ "~||~"+Base64.encodeToString(messageByte,Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_CLOSE);
			
			// This is the text-only ClipboardManager from android.text, which is why the
			// deprecation warning is suppressed on onClick.
			ClipboardManager clipboard = (ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
			clipboard.setText(encodedMessage);
			
			 Toast.makeText(getApplicationContext(), "Message encryted and copied",Toast.LENGTH_LONG).show(); 

		clickable();
	}
private void clickable(){
	EncodeButt.setClickable(true);
}
	//On Back button click.
public boolean  onKeyDown(int keyCode, KeyEvent event) { 
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        onBackPressed();
    }
    return true;
}	  

@Override
public void onBackPressed() 
{
	super.onBackPressed();
	Intent i = new Intent(this, single.class);
	// Mode "0" with value "0" puts single in login mode with its label hidden.
	i.putExtra("passcode","0");
	i.putExtra("decodedpasscode","");
	i.putExtra("value", "0");
	startActivity(i);
}
}
