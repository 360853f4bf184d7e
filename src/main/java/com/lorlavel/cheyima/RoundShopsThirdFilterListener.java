package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class RoundShopsThirdFilterListener implements OnClickListener {
	RoundShopsListActivity activity;

	RoundShopsThirdFilterListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same toggle using nameClicks, and it opens the kilometre view even though it is guarded
		// by the brand and time lists.
		activity.kilometerClicks = 0;
		activity.brandClicks = 0;
		activity.nameClicks++;
		if (activity.brandItems == null || activity.brandItems.size() == 0 || activity.brandKeys == null
				|| activity.brandKeys.size() == 0 || activity.timeItems == null
				|| activity.timeItems.size() == 0 || activity.timeKeys == null
				|| activity.timeKeys.size() == 0) {
		} else {
			if (activity.currentSubView != null) {
				activity.contentContainer.removeView(activity.currentSubView);
			}
			activity.currentSubView = activity.createKilometerView();
		}
		if (activity.nameClicks == 2) {
			activity.contentContainer.removeView(activity.currentSubView);
			activity.nameClicks = 0;
		}
	}

}
