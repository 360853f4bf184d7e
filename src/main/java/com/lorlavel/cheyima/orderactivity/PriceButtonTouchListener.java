/*
 * Gives a text view pressed feedback while it is touched: dark text on the down background during
 * the press, and blue text on the up background after release or cancel.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PriceButtonTouchListener implements View.OnTouchListener {

	private final TextView textView;
	final Activity activity;

	PriceButtonTouchListener(Activity cheYiMaPriceActivity,
			TextView returnText) {
		this.activity = cheYiMaPriceActivity;
		this.textView = returnText;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			textView.setTextColor(Color.parseColor("#262626"));
			textView.setBackgroundResource(R.drawable.listviewitemdown);
			break;
		case MotionEvent.ACTION_UP:
			textView.setTextColor(Color.parseColor("#33b5e5"));
			textView.setBackgroundResource(R.drawable.listviewitemup);
			break;
		case MotionEvent.ACTION_CANCEL:
			textView.setTextColor(Color.parseColor("#33b5e5"));
			textView.setBackgroundResource(R.drawable.listviewitemup);
			break;
		}

		// Returning false does not consume the touch, so click listeners on the same view still
		// receive it; other actions leave the styling unchanged.
		return false;

	}
}
