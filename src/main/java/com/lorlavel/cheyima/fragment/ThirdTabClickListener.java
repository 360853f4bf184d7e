/*
 * Selects the third tab. It restyles all three labels so that only the third has the white
 * selected text and background, then replaces the tab content with the change-password fragment
 * held by LoginTabsFragment.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorlavel.cheyima.R;

class ThirdTabClickListener implements View.OnClickListener {

	private final LoginTabsFragment tabsFragment;

	ThirdTabClickListener(LoginTabsFragment tabsFragment) {
		this.tabsFragment = tabsFragment;
	}

	@Override
	public void onClick(View v) {
		// All three labels are set on every click, so the result doesn't depend on which tab was
		// selected before.
		this.tabsFragment.firstTab.setTextColor(Color.parseColor("#66B3FF"));
		this.tabsFragment.secondTab.setTextColor(Color.parseColor("#66B3FF"));
		this.tabsFragment.thirdTab.setTextColor(Color.parseColor("#ffffff"));
		
		this.tabsFragment.firstTab.setBackgroundResource(R.drawable.right_tab_focus);
		this.tabsFragment.secondTab.setBackgroundResource(R.drawable.right_tab_focus);
		this.tabsFragment.thirdTab.setBackgroundResource(R.drawable.personalinfo_bac_right);
		
		FragmentTransaction fragmentTransaction = this.tabsFragment.fragmentManager.beginTransaction();
		// Reuses the single instance created in bindViews.
		fragmentTransaction.replace(R.id.tab_content, this.tabsFragment.thirdTabFragment);
		fragmentTransaction.commit();
	}
}
