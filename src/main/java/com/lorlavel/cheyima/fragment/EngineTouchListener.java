/*
 * Shows engineEdit's cursor on finger down; returning false leaves the touch to the EditText, so
 * focus and typing go on as usual.
 */
package com.lorlavel.cheyima.fragment;

import android.view.MotionEvent;
import android.view.View;

class EngineTouchListener implements View.OnTouchListener{
	final CarInfoFragment owner;

    EngineTouchListener(CarInfoFragment owner) {
		this.owner = owner;
	}
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.engineEdit.setCursorVisible(true);
		}
		return false;
	}
}
