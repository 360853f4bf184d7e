/*
 * Toggles the first filter drop-down of the shop list: an odd click builds a sub-list view from
 * nameItems and subItems, and the next click removes it. Each click resets the other two filters'
 * click counts.
 */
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
		activity.firstFilterIndex++;
		activity.secondFilterIndex = 0;
		activity.thirdFilterIndex = 0;
		// The down arrow is set on every click and swapped back to the up arrow only when the
		// drop-down closes.
		activity.cityText.setCompoundDrawables(null, null, activity.downArrowDrawable, null);
		// If any of the four lists is null or empty, no view is built.
		if (activity.tempNameItems == null || activity.tempNameItems.size() == 0 || activity.tempSubItems == null
				|| activity.tempSubItems.size() == 0 || activity.nameItems == null
				|| activity.nameItems.size() == 0 || activity.subItems == null
				|| activity.subItems.size() == 0) {
		} else {
			// The previous drop-down, whichever filter built it, is removed before the new one is
			// stored in contentView.
			if (activity.contentView != null) {
				activity.contentContainer.removeView(activity.contentView);
			}
			activity.contentView = activity.createSubListView(activity.nameItems,
					activity.subItems, "CYMCarTiemName",
					"CYMCarPackageMaintainTiemName");
		}
		// a second click closes the drop-down again
		if (activity.firstFilterIndex == 2) {
			activity.contentContainer.removeView(activity.contentView);
			activity.firstFilterIndex = 0;
			activity.cityText.setCompoundDrawables(null, null, activity.upArrowDrawable, null);
		}
	}

}
