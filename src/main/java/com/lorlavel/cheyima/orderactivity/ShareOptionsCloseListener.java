/*
 * Detaches the overlay view captured at construction from its RelativeLayout; the clicked view
 * itself is ignored, so the listener can sit on any close control.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Removes the given overlay view from its parent layout when tapped.
 */
class ShareOptionsCloseListener implements View.OnClickListener {

	final NewCYMActivity activity;
	private final RelativeLayout layout;
	private final View view;

	ShareOptionsCloseListener(NewCYMActivity activity, RelativeLayout layout, View view) {
		this.activity = activity;
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onClick(View clickedView) {
		layout.removeView(view);
	}

}
