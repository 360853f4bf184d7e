/*
 * Records where the shop list comes to rest after scrolling; onScroll does nothing.
 */
package com.lorlavel.cheyima;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RoundShopsScrollListener implements OnScrollListener {

	RoundShopsListActivity activity;

	RoundShopsScrollListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The stored position is one-based; e.g. a list resting with its first row at the top
			// gives 1.
			activity.scrollPosition = activity.shopListView.getFirstVisiblePosition()+1;
		}
	}
}
