/*
 * Shows plateEdit's cursor on finger down; returning false lets the EditText handle the touch, so
 * focus and typing still happen.
 */
package com.lorlavel.cheyima.fragment;

import android.view.MotionEvent;
import android.view.View;

class PlateTouchListener implements View.OnTouchListener {
	final CarInfoFragment owner;

	PlateTouchListener(CarInfoFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.plateEdit.setCursorVisible(true);
		}
		return false;
	}

}
