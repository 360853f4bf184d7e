/*
 * Confirm handler for the time-slot panel. It requires that both a date (extraTextD) and a time
 * (extraTextE) have been picked, and shows a long toast for the first one missing. Once both are
 * set, it writes "date time" into dateText and closes the panel.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.Toast;

class ConfirmSelectionListener implements View.OnClickListener {
	final TimeSlotPanelBuilder builder;
	private final View panelView;

	ConfirmSelectionListener(TimeSlotPanelBuilder paramTimeSlotPanelBuilder,
			View paramView) {
		this.builder = paramTimeSlotPanelBuilder;
		this.panelView = paramView;
	}

	public void onClick(View paramView) {
		if (this.builder.loader.activity.extraTextD == null) {
			Toast.makeText(this.builder.loader.activity, "请选择日期", 1).show();
		} else if (this.builder.loader.activity.extraTextE == null) {
			Toast.makeText(this.builder.loader.activity, "请选择时间", 1).show();
		} else {
			this.builder.loader.activity.dateText.setText(new StringBuilder()
					.append(this.builder.loader.activity.extraTextD)
					.append(" ")
					.append(this.builder.loader.activity.extraTextE)
					.toString());
			this.builder.loader.activity.rootLayout.removeView(panelView);
			// Clearing popupView marks that no panel is open any more; the close icon's listener
			// removes the view without doing this.
			this.builder.loader.activity.popupView = null;
		}
	}
}
