/*
 * Drawer listener for MainActivity with all four callbacks empty. Slides, openings, closings and
 * state changes are ignored, and the stored activity is never read here.
 */
package com.lorlavel.cheyima;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 侧滑菜单的滑动监听，不做任何处理
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
	final MainActivity activity;

	DrawerStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
