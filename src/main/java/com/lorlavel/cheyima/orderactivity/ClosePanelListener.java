/*
 * Click handler for the time-slot panel's close icon. It removes the panel view from the
 * activity's root layout, reaching the activity through the builder's loader chain.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class ClosePanelListener implements View.OnClickListener {
	final TimeSlotPanelBuilder builder;
	private final View panelView;

	ClosePanelListener(TimeSlotPanelBuilder paramTimeSlotPanelBuilder,
			View paramView) {
		this.builder = paramTimeSlotPanelBuilder;
		this.panelView = paramView;
	}

	public void onClick(View paramView) {
		this.builder.loader.activity.rootLayout.removeView(panelView);
	}
}
