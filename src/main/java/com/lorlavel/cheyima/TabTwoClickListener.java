/*
 * Selects historyTab and greys hotTab, the mirror of TabOneClickListener. It then lists
 * hotKeywords.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;

	TabTwoClickListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.historyTab.setTextColor(Color.parseColor("#00A2E8"));
		this.activity.historyTab.setBackgroundResource(R.drawable.xiaolan);
		this.activity.hotTab.setTextColor(Color.parseColor("#919191"));
		this.activity.hotTab.setBackgroundResource(R.drawable.huise);
		// hotKeywords is filled by LoadHotKeywordsTask on another thread, so it holds its earlier
		// value until that finishes.
		this.activity.showHistory(this.activity.hotKeywords, false);
	}
}
