/*
 * Pull-down handler that reloads the first page of the user's posts.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class PersonalInfoRefreshListener implements OnRefreshListener {
	final UserPersonalInfoActivity activity;
	PersonalInfoRefreshListener(UserPersonalInfoActivity userInfoActivity){
		this.activity = userInfoActivity;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// "isRefresh" makes PersonalInfoUiUpdater clear dataList first, and pageNo restarts at 1
		// so later load-more pages count from the start.
		activity.refreshKey="isRefresh";
		activity.pageNo = 1;
		activity.loadData();
	}
}
