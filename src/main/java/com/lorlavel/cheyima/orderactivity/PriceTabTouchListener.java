/*
 * Styles a tab item as pressed during a touch: dark text on the down background, restored to blue
 * text on the up background on release or cancel.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PriceTabTouchListener implements View.OnTouchListener {

	private final TextView tabItem;
	final Activity activity;

	PriceTabTouchListener(Activity cheYiMaPriceActivity,
			TextView packageItem) {
		this.activity = cheYiMaPriceActivity;
		this.tabItem = packageItem;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tabItem.setTextColor(Color.parseColor("#262626"));
			tabItem.setBackgroundResource(R.drawable.listviewitemdown);
			break;
		case MotionEvent.ACTION_UP:
			tabItem.setTextColor(Color.parseColor("#33b5e5"));
			tabItem.setBackgroundResource(R.drawable.listviewitemup);
			break;
		case MotionEvent.ACTION_CANCEL:
			tabItem.setTextColor(Color.parseColor("#33b5e5"));
			tabItem.setBackgroundResource(R.drawable.listviewitemup);
			break;
		}

		// The touch is never consumed, so the tab's click handling still fires; MOVE and other
		// actions keep the current style.
		return false;

	}
}
