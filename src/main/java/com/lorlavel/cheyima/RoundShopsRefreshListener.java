/*
 * On a pull-down refresh, marks the load as a refresh, goes back to page 1 and reloads shops from
 * the start.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RoundShopsRefreshListener implements OnRefreshListener {
	RoundShopsListActivity activity;
	RoundShopsRefreshListener(RoundShopsListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshMode = "isRefresh";
		activity.currentPage = 1;
		activity.loadShops();
	}

}
