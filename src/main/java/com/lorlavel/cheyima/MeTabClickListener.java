/*
 * setCurrentItem(2) shows the third fragment in the pager's list, and nothing else is changed
 * here.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 底部"我"标签：切换到第2页，onPageSelected 随后修改标签颜色
 */
class MeTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MeTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(2);
	}
}
