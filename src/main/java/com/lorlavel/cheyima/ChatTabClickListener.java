/*
 * Holds MainActivity only to reach its viewPager. setCurrentItem(1) selects the second page,
 * counting from 0.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 底部"信息"标签：切换到第1页，onPageSelected 随后修改标签颜色
 */
class ChatTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	ChatTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
