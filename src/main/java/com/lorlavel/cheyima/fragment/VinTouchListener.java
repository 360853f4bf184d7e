/*
 * Shows vinEdit's cursor on finger down and returns false, so the EditText still handles the touch
 * and takes focus.
 */
package com.lorlavel.cheyima.fragment;

import android.view.MotionEvent;
import android.view.View;

class VinTouchListener implements View.OnTouchListener{
	final CarInfoFragment owner;
	VinTouchListener(CarInfoFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.vinEdit.setCursorVisible(true);
		}
		return false;
	}
}
