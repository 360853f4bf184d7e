/*
 * Turns a load-more gesture on the list footer into a request for the activity's next page.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class TieBarReplyLoadMoreListener implements OnLoadMoreListener {

	final TieBarReplyActivity activity;
	
	TieBarReplyLoadMoreListener(TieBarReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Both shared fields change before loadData runs; from page 2, this asks for page 3.
		activity.refreshKey = "isLoad";
		activity.pageNo = activity.pageNo + 1;
		activity.loadData();
		activity.refreshView.finishFooterRefresh();
	}

}
