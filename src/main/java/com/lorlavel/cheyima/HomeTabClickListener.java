/*
 * setCurrentItem(0) shows the first fragment in the pager's list, and this listener changes
 * nothing else.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 底部"首页"标签：切换到第0页，onPageSelected 随后修改标签颜色
 */
class HomeTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	HomeTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
