/*
 * Click listener with no action, shared by the panel's cancel area and its text, so taps there do
 * nothing.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final TimeSlotPanelBuilder builder;

	NoOpClickListener(TimeSlotPanelBuilder paramTimeSlotPanelBuilder) {
		this.builder = paramTimeSlotPanelBuilder;
	}

	public void onClick(View paramView) {
	}
}
