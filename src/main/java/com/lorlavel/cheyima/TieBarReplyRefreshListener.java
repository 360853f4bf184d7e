package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class TieBarReplyRefreshListener implements OnRefreshListener {

	final TieBarReplyActivity activity;
	
	TieBarReplyRefreshListener(TieBarReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshKey = "isRefresh";
		// Resets paging to 1 whatever page load-more reached, then closes the header once loadData
		// returns.
		activity.pageNo = 1;
		activity.loadData();
		activity.refreshView.finishHeaderRefresh();
	}

}
