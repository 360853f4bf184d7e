/*
 * Toggles the second filter drop-down of the shop list, built from tempNameItems and tempSubItems
 * with brand keys, and clears the other filters' click counts.
 */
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
		activity.firstFilterIndex = 0;
		activity.secondFilterIndex++;
		activity.thirdFilterIndex = 0;
		// All four lists, not just the two used here, must be non-null and non-empty before any
		// view is built.
		if (activity.tempNameItems == null || activity.tempNameItems.size() == 0 || activity.tempSubItems == null
				|| activity.tempSubItems.size() == 0 || activity.nameItems == null
				|| activity.nameItems.size() == 0 || activity.subItems == null
				|| activity.subItems.size() == 0) {
		} else {
			if (activity.contentView != null) {
				activity.contentContainer.removeView(activity.contentView);
			}
			activity.contentView = activity.createSubListView(activity.tempNameItems,
					activity.tempSubItems, "CarBrankName", "brand_name");
		}
		// The second click removes the view just built and resets the count; unlike the first
		// filter, no arrow changes.
		if (activity.secondFilterIndex == 2) {
			activity.contentContainer.removeView(activity.contentView);
			activity.secondFilterIndex = 0;
		}
	}

}
