/*
 * Tints the touched view darker while pressed and lighter on release.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SearchTouchListener implements OnTouchListener {
	SearchActivity activity;

	SearchTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == event.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#009DD6"));
		} else if (event.getAction() == event.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#33B5E5"));
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}
}
