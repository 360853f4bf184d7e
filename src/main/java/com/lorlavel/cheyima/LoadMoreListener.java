/*
 * Pull-up handler for the report list: marks the load as an append, moves to the next page and
 * asks the activity to load it.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class LoadMoreListener implements OnLoadMoreListener {
	final MaintainReportActivity activity;
	
	LoadMoreListener(MaintainReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.refreshKey = "isLoad";
		activity.pageNumber = activity.pageNumber + 1;
		activity.loadData();
	}
}
