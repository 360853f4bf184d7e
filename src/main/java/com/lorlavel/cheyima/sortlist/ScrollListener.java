/*
 * Scroll listener for the city list; both callbacks have empty bodies, so attaching it leaves
 * scrolling as it is.
 */
package com.lorlavel.cheyima.sortlist;

import android.widget.AbsListView;

/**
 * 城市列表的滚动监听
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final SortListActivity activity;

	ScrollListener(SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
