/*
 * Makes an EditText's cursor visible on any touch, returning false so the field still handles the
 * event normally.
 */
package com.lorlavel.cheyima.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class CursorTouchListener implements View.OnTouchListener {
	private final EditText editText;

	CursorTouchListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		editText.setCursorVisible(true);
		return false;
	}
}
