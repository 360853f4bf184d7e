/*
 * Touch listener that tints a view light grey on press and white on release. It returns false so
 * click handling still runs.
 */
package com.lorlavel.cheyima.sortlist;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {

	final SortListActivity activity;

	TouchHighlightListener(SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return false;
	}

}
