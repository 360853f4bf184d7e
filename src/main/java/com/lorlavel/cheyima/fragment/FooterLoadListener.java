/*
 * Pull-up load-more handler: it sets refreshMode to "isLoad", advances pageIndex by one and
 * reloads, so the request asks for the next page.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class FooterLoadListener implements
OnLoadMoreListener {
final OrderDetailFragment fragment;

FooterLoadListener(OrderDetailFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onLoadMore(PullToRefreshView view) {
	fragment.refreshMode = "isLoad";
	fragment.pageIndex += 1;
	fragment.loadDetails();
}
}
