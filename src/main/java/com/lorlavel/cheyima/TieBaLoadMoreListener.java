/*
 * Load-more handler. It marks the request as "isLoad", adds one to pageIndex and calls loadData.
 * TieBaMessageHandler then finishes the footer and appends rows without clearing the old ones.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class TieBaLoadMoreListener implements OnLoadMoreListener{
	final TieBaInfomationActivity activity;
	TieBaLoadMoreListener(TieBaInfomationActivity tieBaInfomationActivity) {
		this.activity=tieBaInfomationActivity;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.refreshTag = "isLoad";
		activity.pageIndex += 1;
		activity.loadData();
	}
}
