/*
 * Serves a fixed list of fragments to a view pager, one page per list entry in list order; the
 * list is handed in after construction through setFragments.
 */
package com.lorlavel.cheyima.orderactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 套餐详情的两页（配件、套餐），按列表顺序
 */
class ProductPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	ProductPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Must be called before the pager asks for pages, because getCount and getItem read this list
	 * directly; the reference is kept, not copied.
	 */
	void setFragments(List<Fragment> fragments) {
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
