/*
 * Refresh handler. It marks the request as "isRefresh", resets pageIndex to 1 and reloads, so
 * TieBaMessageHandler clears the rows and redraws the main post.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class TieBaRefreshListener implements OnRefreshListener{
	final TieBaInfomationActivity activity;
	TieBaRefreshListener(TieBaInfomationActivity tieBaInfomationActivity) {
		activity=tieBaInfomationActivity;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshTag = "isRefresh";
		activity.pageIndex = 1;
		activity.loadData();
	}
}
