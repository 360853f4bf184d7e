/*
 * Serves pages straight from the list given to setFragments. The list is null until then, so it
 * must be set before the pager asks for a count.
 */
package com.lorlavel.cheyima;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主界面ViewPager的适配器，页面顺序即列表顺序
 */
class MainPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
