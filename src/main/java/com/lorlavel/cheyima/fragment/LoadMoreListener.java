/*
 * Handles a pull-up on HomeFragment's list by switching it to load mode, advancing page by one and
 * reloading, so MessageHandler appends the next page.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class LoadMoreListener implements OnLoadMoreListener
{
	final HomeFragment owner;

	LoadMoreListener(HomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadMore(PullToRefreshView view)
	{
		owner.loadMode = "isLoad";
		owner.page = owner.page + 1;
		owner.loadMessages();
	}
}
