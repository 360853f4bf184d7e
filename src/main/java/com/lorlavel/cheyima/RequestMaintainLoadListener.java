/*
 * Pull-up "load more": sets refreshFlag to "isLoad" so that RequestMaintainHandler appends rows,
 * moves pageIndex forward by one (for example from 1 to 2), and asks the activity to fetch that
 * page.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class RequestMaintainLoadListener implements com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener {	
	final RequestMaintainNeedActivity activity;

	RequestMaintainLoadListener(RequestMaintainNeedActivity requestmaintainneedactivity)
	{
		activity = requestmaintainneedactivity;
	}
	
	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.refreshFlag="isLoad";

		activity.pageIndex = activity.pageIndex+1;
		
        activity.refreshData();
	}

}
