/*
 * Decodes text in the format Tab1 produces. On click it splits the field's text at the separator,
 * Base64-decodes both halves and asks home's adapter whether the embedded passcode is accepted. If
 * it is, the message is shown in place. Otherwise single is started in mode "1" with the embedded
 * passcode and decoded text. After a correct entry there, control comes back through TabBar with
 * passCodeClear and decodedText, which onCreate places straight into the field.
 */
package com.renletix.tabbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvira.decodeencode.R;
import com.garvira.decodeencode.home;
import com.garvira.decodeencode.single;

import java.io.UnsupportedEncodingException;

public class Tab2 extends Activity {
	Button Decode;
	EditText Msg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2);
		Decode = (Button) findViewById(R.id.button1);
		Msg = (EditText) findViewById(R.id.editText1);
		Intent iin = getIntent();
		Bundle b = iin.getExtras();
		Boolean passCodeClear=false; 
		String decodedText = "";
		if (b != null) {
	    	// These extras are filled in by TabBar after single confirms the passcode, so the
	    	// field opens already holding the decoded message.
	    	passCodeClear = (Boolean) b.get("passCodeClear");
	    	decodedText = (String) b.get("decodedText");
	    	
	    }
		System.out.println("passCodeClear  "+passCodeClear);
		if(passCodeClear){
			System.out.println("String decoded" +decodedText);
			Msg.setText(decodedText);
			clickable();
		}
		
		Decode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Decode.setClickable(false);
				System.out.println("Decode.setClickable(false);");
				String str =  Msg.getText().toString();
				
				String encodedPasscode;
				byte[] messageByte, passcodeByte;
				try {
				// The first occurrence of the separator splits the text, and +4 skips its four
				// characters. Example: "MTIzNA==~||~aGk=" splits into "MTIzNA==" and "aGk=".
				encodedPasscode=str.substring(0, str.indexOf("~||~"));			
				messageByte = Base64.decode(str.substring(str.indexOf("~||~")+4,str.length()),Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_CLOSE);
				
				// Base64 decoding of passcode
				passcodeByte=Base64.decode(encodedPasscode,Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_CLOSE);
				} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
					// No "~||~" separator, or not Base64
					Toast.makeText(getApplicationContext(),"Invalid message",Toast.LENGTH_LONG).show();
					clickable();
					return;
				}
				Boolean passcodeCorrect=false;
				String val="";
				String decodedpasscode="";

				try {
					// The decoded passcode decides the branch. If the adapter check does not
					// return true, the flag stays false and the prompt through single is used.
					decodedpasscode=new String(passcodeByte,"UTF-8");
					System.out.println("String decoded"+passcodeByte);
					passcodeCorrect=home.loginDataBaseAdapter.getSinlgeEntry(decodedpasscode);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				// If Passcode is correct the decode without asking for passcode
				if(passcodeCorrect)
				{
					String val2="";
					try {
						val2 = new String(messageByte,"UTF-8");
						System.out.println("String decoded" +val2);
						Msg.setText(val2);
						Decode.setClickable(false);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else{				
				// If passcode is not correct, decode msg and pass it on with the passcode check
				try {
					val=new String(messageByte,"UTF-8");
					System.out.println("String decoded" +val);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				//Ask for pass code 
				Decode.setClickable(false);
				// single then compares the typed code with the passcode embedded in this message,
				// not with the stored one, and passes val on to TabBar.
				Intent i = new Intent(Tab2.this, single.class);
		        i.putExtra("passcode","1");
		        i.putExtra("value", "1");
				System.out.println("value1");
		        
		        i.putExtra("decodedpasscode",decodedpasscode);
		        i.putExtra("decodedText", val);
		        startActivity(i);
		     }
		
				// Reached on both branches, so the button is re-enabled even after single has been
				// launched.
				clickable();
		}
		
	
		});
	}
private void clickable(){
	Decode.setClickable(true);
}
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
	// Same login-mode extras as Tab1's back navigation: single opens with its label hidden.
	Intent i = new Intent(this, single.class);
	i.putExtra("passcode","0");
	i.putExtra("value", "0");
	i.putExtra("decodedpasscode","");
	startActivity(i);
}
}
