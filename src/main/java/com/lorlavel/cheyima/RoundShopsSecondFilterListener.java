package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class RoundShopsSecondFilterListener implements OnClickListener {
	RoundShopsListActivity activity;

	RoundShopsSecondFilterListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same open-and-close toggle as the first filter, using brandClicks, but this one does not
		// change the arrow icon.
		activity.kilometerClicks = 0;
		activity.brandClicks++;
		activity.nameClicks = 0;
		if (activity.brandItems == null || activity.brandItems.size() == 0 || activity.brandKeys == null
				|| activity.brandKeys.size() == 0 || activity.timeItems == null
				|| activity.timeItems.size() == 0 || activity.timeKeys == null
				|| activity.timeKeys.size() == 0) {
		} else {
			if (activity.currentSubView != null) {
				activity.contentContainer.removeView(activity.currentSubView);
			}
			activity.currentSubView = activity.createSubListView(activity.brandItems,
					activity.brandKeys, "CarBrankName", "brand_name");
		}
		if (activity.brandClicks == 2) {
			activity.contentContainer.removeView(activity.currentSubView);
			activity.brandClicks = 0;
		}
	}

}
