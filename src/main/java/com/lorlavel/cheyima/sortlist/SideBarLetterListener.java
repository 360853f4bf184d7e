/*
 * Scrolls the city list to the first entry for the letter the sidebar reports and hides the title
 * text. Letters with no entry leave the list unchanged.
 */
package com.lorlavel.cheyima.sortlist;

import android.view.View;

class SideBarLetterListener implements LetterChangedListener {

	final SortListActivity activity;

	SideBarLetterListener(SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String s) {
		int position = activity.adapter.getPositionForSection(s
				.charAt(0));
		if (position != -1) {
			activity.cityList.setSelection(position);
			activity.hintText.setVisibility(View.GONE);
		}
	}

}
