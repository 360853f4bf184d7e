package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * Pull-up asks for the next page in "isLoad" mode, so the handler appends the new replies to the
 * existing items.
 */
class PullUpLoadListener implements OnLoadMoreListener{
	final ComboListFragment fragment;
	PullUpLoadListener(ComboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		fragment.page++;
		fragment.refreshMode = "isLoad";
		fragment.loadData(fragment.serverType);
	}
}
