package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * Pull-down restarts the list from page 1 in "isRefresh" mode, so the handler replaces the items
 * instead of appending.
 */
class PullDownRefreshListener implements OnRefreshListener{
	final ComboListFragment fragment;
	PullDownRefreshListener(ComboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		fragment.refreshMode = "isRefresh";
		fragment.page = 1;
		fragment.loadData(fragment.serverType);
	}
}
