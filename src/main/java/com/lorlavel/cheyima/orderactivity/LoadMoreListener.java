/*
 * Handles pull-up in the shop list: sets the load-more flag, advances the page index and asks the
 * view's loader to fetch that page.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * 周边商家列表上拉加载下一页
 */
class LoadMoreListener implements OnLoadMoreListener {

	final RoundShopListActivity activity;

	LoadMoreListener(RoundShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.refreshAction = "isLoadMore";
		// The page index is raised before the load, so the loader requests the next page.
		activity.pageIndex++;
		// The loader must have been stored as the view's tag, or this cast fails.
		ShopListLoader loader = (ShopListLoader) view.getTag();
		loader.load(loader.layout);
	}
}
