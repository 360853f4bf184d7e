/*
 * Pull-up handler that asks for the next page of the user's posts.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

/**
 * 上拉加载监听器
 */
class PersonalInfoLoadMoreListener implements OnLoadMoreListener {
	final UserPersonalInfoActivity activity;
	PersonalInfoLoadMoreListener(UserPersonalInfoActivity userInfoActivity){
		this.activity = userInfoActivity;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// "isLoad" makes PersonalInfoUiUpdater keep the current rows and stop the footer, so the
		// next page is appended; pageNo is sent as Page.
		activity.refreshKey="isLoad";
		activity.pageNo++;
		activity.loadData();
	}
}
