/*
 * One listener can serve several views, since it colours only the view passed to onTouch.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens the touched view on press and restores it on release.
 */
class NextPageTouchHighlightListener implements View.OnTouchListener {
	final SearchPackageNextPageActivity activity;

	NextPageTouchHighlightListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_CANCEL is not handled, so a cancelled touch keeps the pressed colour.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The pressed state uses the darker blue.
			v.setBackgroundColor(Color.parseColor("#009DD6"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Release always sets this lighter colour, whatever background the view had before the
			// press.
			v.setBackgroundColor(Color.parseColor("#33B5E5"));
		}
		// Returns false so that clicks still go through.
		return false;
	}
}
