/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry, in list
 * order.
 */
package com.lorlavel.cheyima.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class HomePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> pages;

    public HomePagerAdapter(MainFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    final MainFragment owner;


    /**
     * Must be called before this adapter is set on a ViewPager, because getCount and getItem read
     * pages with no null check.
     */
    public void setPages(List<Fragment> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

}
