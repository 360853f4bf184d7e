/*
 * Makes the EditText show its cursor when it is touched. It returns false so the text field still
 * receives and handles the touch as usual.
 */
package com.lorlavel.cheyima;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class AddressEditTouchListener implements View.OnTouchListener
{
	final AddressManagerADDActivity activity;
	private final EditText editText;

	AddressEditTouchListener(AddressManagerADDActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		this.editText.setCursorVisible(true);
		return false;
	}
}
