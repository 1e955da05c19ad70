/*
 * Keeps passcodes as rows of one SQLite table in login.db and answers two lookups: whether a given
 * passcode is stored, and which one comes first. insertEntry only appends rows, so repeated calls
 * leave duplicates. The callers shown here read it through the static adapter held by home.
 */
package com.garvira.decodeencode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The passcode, kept in SQLite
public class LoginDataBaseAdapter extends SQLiteOpenHelper {
	public LoginDataBaseAdapter(Context context) {
		// Version 1 with an empty onUpgrade, so raising this number would leave the existing LOGIN
		// table unchanged.
		super(context, "login.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table LOGIN (ID integer primary key autoincrement, PASSCODE text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertEntry(String passcode) {
		ContentValues values = new ContentValues();
		values.put("PASSCODE", passcode);
		getWritableDatabase().insert("LOGIN", null, values);
	}

	/**
	 * Exact text match through a bound argument; true for one or more matching rows, false on an
	 * empty table.
	 */
	public boolean getSinlgeEntry(String passcode) {
		Cursor cursor = getReadableDatabase().query("LOGIN", null, "PASSCODE=?",
				new String[] { passcode }, null, null, null);
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}

	public String getPassCode() {
		Cursor cursor = getReadableDatabase().query("LOGIN", new String[] { "PASSCODE" },
				null, null, null, null, null);
		// No ordering is given, so this is whichever row SQLite returns first; an empty table
		// gives "", which home reads as no passcode yet.
		String passcode = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return passcode;
	}
}
