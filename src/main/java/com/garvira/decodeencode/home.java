/*
 * Entry activity that opens the passcode database, routes to PasscodeActivity or the single lock
 * screen, and closes itself.
 */
package com.garvira.decodeencode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class home extends Activity {
/**
 * Static, so other activities and the tests reach the same adapter; each onCreate replaces it.
 */
public static LoginDataBaseAdapter loginDataBaseAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginDataBaseAdapter = new LoginDataBaseAdapter(getApplicationContext());
		// No passcode yet: set one; else ask for it
		if (loginDataBaseAdapter.getPassCode().length() == 0) {
			startActivity(new Intent(this, PasscodeActivity.class));
		} else {
			Intent i = new Intent(this, single.class);
			i.putExtra("passcode","0");
			i.putExtra("decodedpasscode","");
			i.putExtra("value", "0");
			startActivity(i);
		}
		// Taken off the back stack, so going back from the next screen does not land here.
		finish();
	}
}
