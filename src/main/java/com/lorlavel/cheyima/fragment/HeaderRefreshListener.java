/*
 * Pull-down refresh handler: it sets refreshMode to "isRefresh" and resets pageIndex to 1 before
 * reloading, so a refresh always fetches the first page again.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * @ClassName: HeaderRefreshListener
 * @Description: 刷新
 */
 class HeaderRefreshListener implements
	OnRefreshListener {
final OrderDetailFragment fragment;

HeaderRefreshListener(OrderDetailFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onRefresh(PullToRefreshView view) {
	fragment.refreshMode = "isRefresh";
	fragment.pageIndex = 1;
	fragment.loadDetails();
}
}
