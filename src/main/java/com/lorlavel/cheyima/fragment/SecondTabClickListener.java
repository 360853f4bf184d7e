/*
 * Selects the second of the three login tabs. The second tab gets white text and the
 * personalinfo_bac_center background, the other two go back to the unselected color and
 * right_tab_focus, and secondTabFragment replaces the content of tab_content. Every widget and
 * fragment it uses is read from shared LoginTabsFragment fields.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorlavel.cheyima.R;

class SecondTabClickListener implements View.OnClickListener {

	private final LoginTabsFragment tabsFragment;

	SecondTabClickListener(LoginTabsFragment tabsFragment) {
		this.tabsFragment = tabsFragment;
	}

	@Override
	public void onClick(View v) {
		this.tabsFragment.firstTab.setTextColor(Color.parseColor("#66B3FF"));
		this.tabsFragment.secondTab.setTextColor(Color.parseColor("#ffffff"));
		this.tabsFragment.thirdTab.setTextColor(Color.parseColor("#66B3FF"));
		
		this.tabsFragment.firstTab.setBackgroundResource(R.drawable.right_tab_focus);
		this.tabsFragment.secondTab.setBackgroundResource(R.drawable.personalinfo_bac_center);
		this.tabsFragment.thirdTab.setBackgroundResource(R.drawable.right_tab_focus);
		
		// A new transaction is started on each click, because a committed transaction cannot be
		// committed again.
		FragmentTransaction fragmentTransaction = this.tabsFragment.fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.tab_content, this.tabsFragment.secondTabFragment);
		fragmentTransaction.commit();
	}
}
