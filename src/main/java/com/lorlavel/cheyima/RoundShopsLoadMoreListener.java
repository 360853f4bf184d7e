/*
 * On a pull-up at the list's end, marks the load as an append, moves to the next page and reloads
 * shops.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RoundShopsLoadMoreListener implements OnLoadMoreListener {
	RoundShopsListActivity activity;
	RoundShopsLoadMoreListener(RoundShopsListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.refreshMode = "isLoad";
		activity.currentPage++;
		activity.loadShops();
	}

}
