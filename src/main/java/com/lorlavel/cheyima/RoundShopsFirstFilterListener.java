package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class RoundShopsFirstFilterListener implements OnClickListener {
	RoundShopsListActivity activity;

	RoundShopsFirstFilterListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each filter keeps its own click count, and clicking one resets the others so each opens
		// on its first click.
		activity.kilometerClicks++;
		activity.brandClicks = 0;
		activity.nameClicks = 0;
		// The down arrow signals that the drop-down is open, and the up arrow is restored when it
		// closes.
		activity.cityText.setCompoundDrawables(null, null, activity.downArrowDrawable, null);
		// If any brand or time list is empty or null, no sub-view is built, but the click is still
		// counted.
		if (activity.brandItems == null || activity.brandItems.size() == 0 || activity.brandKeys == null
				|| activity.brandKeys.size() == 0 || activity.timeItems == null
				|| activity.timeItems.size() == 0 || activity.timeKeys == null
				|| activity.timeKeys.size() == 0) {
		} else {
			if (activity.currentSubView != null) {
				activity.contentContainer.removeView(activity.currentSubView);
			}
			activity.currentSubView = activity.createSubListView(activity.timeItems,
					activity.timeKeys, "CYMCarTiemName",
					"CYMCarPackageMaintainTiemName");
		}
		// a second click closes the drop-down again
		if (activity.kilometerClicks == 2) {
			activity.contentContainer.removeView(activity.currentSubView);
			activity.kilometerClicks = 0;
			activity.cityText.setCompoundDrawables(null, null, activity.upArrowDrawable, null);
		}
	}

}
