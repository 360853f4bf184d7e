/*
 * Gives the package text view pressed feedback: dark text and the down background while a finger
 * is on it, and blue text with the up background again on release or cancel.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PackageTextTouchListener implements View.OnTouchListener {

	private final TextView packageTextView;
	final CYMPackageMBInfoActivity activity;

	PackageTextTouchListener(CYMPackageMBInfoActivity cympackageMBInfoActivity,
			TextView textView) {
		this.activity = cympackageMBInfoActivity;
		this.packageTextView = textView;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			packageTextView.setTextColor(Color.parseColor("#262626"));
			packageTextView.setBackgroundResource(R.drawable.listviewitemdown);
			break;
		case MotionEvent.ACTION_UP:
			packageTextView.setTextColor(Color.parseColor("#33b5e5"));
			packageTextView.setBackgroundResource(R.drawable.listviewitemup);
			break;
		case MotionEvent.ACTION_CANCEL:
			packageTextView.setTextColor(Color.parseColor("#33b5e5"));
			packageTextView.setBackgroundResource(R.drawable.listviewitemup);
			break;
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs; other actions, such as MOVE, change nothing.
		return false;

	}
}
