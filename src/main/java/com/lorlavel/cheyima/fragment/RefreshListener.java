/*
 * Handles a pull-down on HomeFragment by switching it to refresh mode, resetting to page 1 and
 * reloading, so MessageHandler replaces the list.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RefreshListener implements OnRefreshListener
{
	final HomeFragment owner;

	RefreshListener(HomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshView view)
	{
		owner.loadMode = "isRefresh";
		owner.page = 1;
		owner.loadMessages();
	}
}
