/*
 * Does nothing on click; setting it on the header makes taps there get consumed.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class TabsNoOpClickListener implements View.OnClickListener {

	private final LoginTabsFragment tabsFragment;

	TabsNoOpClickListener(LoginTabsFragment tabsFragment) {
		this.tabsFragment = tabsFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
