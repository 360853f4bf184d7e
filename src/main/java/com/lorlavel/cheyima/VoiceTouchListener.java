/*
 * Changes the voice button's background color on press and release. Other touch actions leave the
 * color as it is.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时加深按钮颜色，抬起时恢复
 */
class VoiceTouchListener implements View.OnTouchListener {
	final MyRoundActivity activity;

	VoiceTouchListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(Color.parseColor("#009DD6"));
		else if (event.getAction() == MotionEvent.ACTION_UP)
			v.setBackgroundColor(Color.parseColor("#33B5E5"));
		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
