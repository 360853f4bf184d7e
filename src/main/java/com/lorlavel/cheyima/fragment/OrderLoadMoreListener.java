/*
 * Footer pull handler for OrderListFragment: it switches to append mode, advances pageIndex by one
 * and starts a load, so OrderListHandler keeps the existing rows and adds the next page.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class OrderLoadMoreListener implements OnLoadMoreListener {
	final OrderListFragment fragment;

	OrderLoadMoreListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		fragment.refreshMode = "isLoad";
		fragment.pageIndex++;
		fragment.loadOrders();
	}
}
