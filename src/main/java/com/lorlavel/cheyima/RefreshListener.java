/*
 * Pull-down handler: marks the load as a refresh and reloads from page 1, which ReportUpdater
 * treats as clearing the list first.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RefreshListener implements OnRefreshListener {
	final MaintainReportActivity activity;
	
	RefreshListener(MaintainReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshKey = "isRefresh";
		activity.pageNumber = 1;
		activity.loadData();
	}
}
