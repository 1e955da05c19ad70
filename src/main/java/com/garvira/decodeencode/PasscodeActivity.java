/*
 * Collects a passcode typed twice over eight pin fields and stores it when both entries agree.
 * onCreate takes the shared adapter from home, chains each pin field to the next through
 * CustomTextWatcher and wires the save button. The click handler joins fields pin1–pin4 into the
 * first entry and pin5–pin8 into the confirmation, then compares them. On a match it inserts the
 * first entry through the adapter and opens TabBar. Back returns to home.
 */
package com.garvira.decodeencode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renletix.tabbar.TabBar;

public class PasscodeActivity extends ActionBarActivity {
EditText Et1;
String pin1_1,pin1_2,pin1_3,pin1_4,pin2_1,pin2_2,pin2_3,pin2_4;
LoginDataBaseAdapter loginDataBaseAdapter;
Button save;
int totalTextBox = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passcode);
		// The adapter is read from a static field on home rather than created here, so this screen
		// depends on home having assigned it before insertEntry is called.
		loginDataBaseAdapter=home.loginDataBaseAdapter;
		 

		// Chain the pin fields so that typing moves focus to the next one
		for (int i = 1; i <= 8; i++) {

			// Ids are looked up by name at run time, so the layout must declare views named
			// exactly pin1 to pin8; a missing name yields id 0 and no view.
			int id = getResources().getIdentifier("pin" + i, "id",
					getApplicationContext().getPackageName());

			Et1 = (EditText) findViewById(id);

			EditText Et2 = null;

			// Only the eighth field gets a null successor. pin4 is still chained to pin5, so the
			// chain runs from the first entry straight into the confirmation entry.
			if (i != 8) {
				int id1 = getResources().getIdentifier("pin" + (i + 1), "id",
						getApplicationContext().getPackageName());

				Et2 = (EditText) findViewById(id1);
			}

			Et1.addTextChangedListener(new CustomTextWatcher(Et1, Et2,
					getApplicationContext()));

		}
		save = (Button)  findViewById(R.id.button1);
		
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			    String passcode1=""; 
			    String passcode2=""; 
		        // Any empty field in the first entry ends the click with a toast before anything
		        // is compared. Example: fields 1, 2, 3, 4 give passcode1 "1234".
		        for (int i = 1; i <= totalTextBox; i++) {
		        	int id = getResources().getIdentifier("pin" + i, "id",
		                    getApplicationContext().getPackageName());
		            Et1 = (EditText) findViewById(id);
		            if(Et1.getText().toString()=="" || Et1.getText().length()==0){
		            	Toast.makeText(getApplicationContext(),"Enter ALL Values",Toast.LENGTH_LONG).show();	 
		            	return;
		            }else
		            {
		                passcode1 =passcode1+Et1.getText().toString();
		            }


		        }      
		        
				// This loop uses the literal bounds 5 and 8 rather than totalTextBox, so both
				// loops assume exactly four fields per entry.
				for (int i = 5; i <= 8; i++) {
					
		        	int id = getResources().getIdentifier("pin" + i, "id",
		                    getApplicationContext().getPackageName());
		            Et1 = (EditText) findViewById(id);		          
		            if(Et1.getText().toString()=="" || Et1.getText().length()==0){
		            	Toast.makeText(getApplicationContext(),"Enter ALL Values",Toast.LENGTH_LONG).show();	 
		            	return;
		            }else
		            {
		                passcode2 =passcode2+Et1.getText().toString();
		            } 
		            

		        }
				 System.out.println("passcodes entered"); 
				 
			        // The comparison ignores case, so letters typed in differing case still count
			        // as a match, and only passcode1 is stored.
			        if (!passcode1.equalsIgnoreCase(passcode2))
			        {
					    Toast.makeText(getApplicationContext(),"PassWord doesnot match",Toast.LENGTH_LONG).show();
			        }
			        else
			        {
			        	loginDataBaseAdapter.insertEntry(passcode1);
						Toast.makeText(getApplicationContext(),"Passcode saved ",Toast.LENGTH_LONG).show();
						Intent i = new Intent(PasscodeActivity.this,
								TabBar.class);
						startActivity(i);
			        }				
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	//On Back button click.
	public boolean  onKeyDown(int keyCode, KeyEvent event) { 
	    // Returns true for every key, so only back gets handling here and other keys are reported
	    // as consumed.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        onBackPressed();
	    }
	    return true;
	}	  

	@Override
	public void onBackPressed() 
	{
		// After the default back handling, home is started explicitly as a new activity.
		super.onBackPressed();
		Intent i = new Intent(this, home.class);
		startActivity(i);
	}
	
}
