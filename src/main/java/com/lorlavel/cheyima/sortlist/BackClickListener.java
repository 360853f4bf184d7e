/*
 * Click handler that finishes SortListActivity.
 */
package com.lorlavel.cheyima.sortlist;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SortListActivity activity;

	BackClickListener(SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
