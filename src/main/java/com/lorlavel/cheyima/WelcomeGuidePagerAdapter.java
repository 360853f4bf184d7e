/*
 * Pages a fixed list of prepared guide views. instantiateItem adds the view at the given position
 * to the ViewPager and returns that view itself as the page key. isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.lorlavel.cheyima;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class WelcomeGuidePagerAdapter extends PagerAdapter
{
	final WelcomeActivity activity;
	private List<View> pages;

	public WelcomeGuidePagerAdapter(final WelcomeActivity owner, List list)
	{
		super();
		activity = owner;
		pages = list;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public Object instantiateItem(View view, int position)
	{
		((ViewPager) view).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
