/*
 * Checks a passcode typed into four pin fields, in one of two modes chosen by the Intent extras.
 * Extra "value" decides whether textView1 is shown. Extra "passcode" picks the mode: "0" lets the
 * adapter's getSinlgeEntry accept the typed code and then opens TabBar. Any other value compares
 * the code with the "decodedpasscode" extra and forwards "decodedText" to TabBar with Tab2
 * selected. The OK button is disabled while a check runs and re-enabled through clickable. Back
 * returns to home.
 */
package com.garvira.decodeencode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renletix.tabbar.TabBar;

public class single extends ActionBarActivity {
LoginDataBaseAdapter loginDataBaseAdapter;
String pin1_1;
String pin1_2;
String pin1_3;
String pin1_4;
EditText Et1;
int totalTextBox = 4;
String value="";
public TextView txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single);
		loginDataBaseAdapter=home.loginDataBaseAdapter;
		 txt =(TextView) findViewById(R.id.textView1);
		 Intent iin= getIntent();	       
	       // Every caller must supply extras with a "value" holding an integer string, or
	       // Integer.valueOf throws NumberFormatException. Tab1 and Tab2 pass "0" or "1".
	       value = (String) iin.getExtras().get("value");
	       int value1 = Integer.valueOf(value);
	       System.out.println("value 1 out "+value1);
	       // Zero, sent by the back navigation of Tab1 and Tab2, hides the label. Any other
	       // number, such as "1" from Tab2 asking for a message's passcode, shows it.
	       if(value1==0)
			{
	    	   txt.setVisibility(View.INVISIBLE);
			System.out.println("invisible  "+value1);	
			} else{
		    System.out.println("visible  "+value1);
			txt.setVisibility(View.VISIBLE);

			}
		final Button okButton=(Button)findViewById(R.id.button1);
		 
		 
		 
		    for (int i = 1; i <= totalTextBox; i++) {

				int id = getResources().getIdentifier("pin" + i, "id",
						getApplicationContext().getPackageName());

				Et1 = (EditText) findViewById(id);

				EditText Et2 = null;

				// The fourth field gets a null successor, so the chain stops at pin4.
				if (i != totalTextBox) {
					int id1 = getResources().getIdentifier("pin" + (i + 1), "id",
							getApplicationContext().getPackageName());

					Et2 = (EditText) findViewById(id1);
				}

				Et1.addTextChangedListener(new CustomTextWatcher(Et1, Et2,
						getApplicationContext()));

			}
			
			okButton.setOnClickListener(new View.OnClickListener() {

			    @Override
			    public void onClick(View arg0) {
					// Disabling the button first keeps repeated taps from starting a second check.
					// Every exit path below calls clickable to restore it.
					okButton.setClickable(false);
					System.out.println("okButton.setClickable(false);");
					
			    	String passcode3="";
		   	        
				    Intent iin= getIntent();	       
			    	Bundle b = iin.getExtras();
					String passcodeType ="";
					String decodedPasscode="";
					String decodedText = "";
					String passcode = "";
					System.out.println("passcode  "+passcode);
					if(b!=null)
				    {
				    	 		
				    	passcodeType =(String) b.get("passcode");
				    	
				    	decodedPasscode = (String) b.get("decodedpasscode");
				    	decodedText = (String) b.get("decodedText");
				    	System.out.println("passcode  "+passcode);
				    } 	
			    	
			    	
				     // Joins pin1 to pin4 in order, so 9, 0, 1, 2 gives "9012". An empty field
				     // shows a toast and re-enables the button before returning.
				     for (int i = 1; i <= totalTextBox; i++) {
				        	int id = getResources().getIdentifier("pin" + i, "id",
				                    getApplicationContext().getPackageName());
				            Et1 = (EditText) findViewById(id);
				            if(Et1.getText().toString()=="" || Et1.getText().length()==0){
				            	Toast.makeText(getApplicationContext(),"Enter ALL Values",Toast.LENGTH_LONG).show();	 
				            	clickable();
				            	return;
				            }else
				            {
				                passcode3 = passcode3+Et1.getText().toString();
								System.out.println("passcode3 digit added");
				            }
				        }	 
				     System.out.println("passcodee3 entered"); 
				     // Mode "0" is the login path used by the back navigation of Tab1 and Tab2.
				     // Here the adapter alone decides whether the typed code is accepted.
				     if(passcodeType.equalsIgnoreCase("0"))
				     {
				     if(loginDataBaseAdapter.getSinlgeEntry(passcode3))
				     {
				    	 clickable();
				    	 Intent i = new Intent(single.this,
									TabBar.class);
								startActivity(i);
				    	System.out.println("loginDataBaseAdapter.getSinlgeEntry(passcode3) matched");
							
				     }
				     else {
				     Toast.makeText(getApplicationContext(),"Wrong password",Toast.LENGTH_LONG).show();

				     }
				     }
				     else{
				    	 System.out.println("Decodedd decodedText  "+decodedText );
				     // In the other mode the code must equal, ignoring case, the passcode Tab2
				     // extracted from the message. On a match TabBar receives the text and
				     // selectTab "Tab2", which makes it open the decode tab prefilled.
				     if(passcode3.equalsIgnoreCase(decodedPasscode)) 
				     {
				    	 Intent i = new Intent(single.this,
									TabBar.class);
				    	 i.putExtra("passCodeClear",true ) ;
				    	 i.putExtra("decodedText",decodedText ) ;
				    	 i.putExtra("selectTab","Tab2" ) ; 
				    	 clickable();
				    	 startActivity(i);
				    	

				     }
				     else {
				     Toast.makeText(getApplicationContext(),"Wrong password re enter",Toast.LENGTH_LONG).show();

				     }  
				     }
				     // Runs after both a match and a mismatch, so the button is clickable again
				     // even when another activity has just been started.
				     clickable();
			    }
			    private void clickable(){
			    	okButton.setClickable(true);
			    	System.out.println("okButton.setClickable(true);");
			    }
			   
			});
		    

			}
//On Back button click.
public boolean  onKeyDown(int keyCode, KeyEvent event) { 
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        onBackPressed();
    }
    // Returns true for every key, so keys other than back are reported as consumed without further
    // handling.
    return true;
}	  

@Override
public void onBackPressed() 
{
	super.onBackPressed();
	// finish() closes this screen before home is started, so it does not stay beneath home.
	finish();
	Intent i = new Intent(this, home.class);
	startActivity(i);
}
	}
