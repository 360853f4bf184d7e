/*
 * Pull-down refresh: sets pageIndex back to 1 and refreshFlag to "isRefresh", so that
 * RequestMaintainHandler replaces the previously added rows with page 1.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RequestMaintainRefreshListener 
implements com.lorlavel.cheyima.PullToRefresh.OnRefreshListener

{
	
	final RequestMaintainNeedActivity activity;
	
	RequestMaintainRefreshListener(RequestMaintainNeedActivity requestmaintainneedactivity)
	{
		activity = requestmaintainneedactivity;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshFlag = "isRefresh";
        
		activity.pageIndex = 1;
        
		activity.refreshData();
	}

}
