package com.garvira.decodeencode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Moves focus from a pin field to the next once a digit is typed
public class CustomTextWatcher implements TextWatcher {
	EditText next;

	public CustomTextWatcher(EditText current, EditText next, Context context) {
		this.next = next;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 1 && next != null) {
			next.requestFocus();
		}
	}
}
