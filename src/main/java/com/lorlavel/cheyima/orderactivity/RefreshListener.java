/*
 * Handles a pull-down on the shop list by marking the load as a refresh and resetting to page one,
 * then reruns the loader stored on the view's tag.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * 周边商家列表下拉刷新：从第一页重新加载
 */
class RefreshListener implements OnRefreshListener {

	final RoundShopListActivity activity;

	RefreshListener(RoundShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.refreshAction = "isRefresh";
		activity.pageIndex = 1;
		// The tag is set by ShopListLoader.load, so a load must have run before the first pull.
		ShopListLoader loader = (ShopListLoader) view.getTag();
		loader.load(loader.layout);
	}
}
