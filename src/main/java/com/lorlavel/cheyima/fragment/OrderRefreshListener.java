/*
 * Header pull handler for OrderListFragment: it switches to refresh mode, resets pageIndex to 1
 * and starts a load, so OrderListHandler clears the old rows before adding page one.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class OrderRefreshListener implements OnRefreshListener {
	final OrderListFragment fragment;

	OrderRefreshListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		fragment.refreshMode = "isRefresh";
		fragment.pageIndex = 1;
		fragment.loadOrders();
	}
}
