/*
 * Toggles the third filter drop-down, a distance choice built by createKilometerView, and clears
 * the other two filters' click counts.
 */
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
		activity.firstFilterIndex = 0;
		activity.secondFilterIndex = 0;
		activity.thirdFilterIndex++;
		// The distance view is built only when all four name and item lists are non-null and
		// non-empty.
		if (activity.tempNameItems == null || activity.tempNameItems.size() == 0 || activity.tempSubItems == null
				|| activity.tempSubItems.size() == 0 || activity.nameItems == null
				|| activity.nameItems.size() == 0 || activity.subItems == null
				|| activity.subItems.size() == 0) {
		} else {
			if (activity.contentView != null) {
				activity.contentContainer.removeView(activity.contentView);
			}
			activity.contentView = activity.createKilometerView();
		}
		// The second click removes the view and resets the count to 0.
		if (activity.thirdFilterIndex == 2) {
			activity.contentContainer.removeView(activity.contentView);
			activity.thirdFilterIndex = 0;
		}
	}

}
