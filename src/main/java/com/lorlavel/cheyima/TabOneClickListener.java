/*
 * Makes hotTab the selected tab with blue text and the xiaolan background, and greys historyTab.
 * It then lists savedHistory.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;

	TabOneClickListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.hotTab.setTextColor(Color.parseColor("#00A2E8"));
		this.activity.hotTab.setBackgroundResource(R.drawable.xiaolan);
		this.activity.historyTab.setTextColor(Color.parseColor("#919191"));
		this.activity.historyTab.setBackgroundResource(R.drawable.huise);
		// Passes true as the flag, unlike TabTwoClickListener, which passes false with
		// hotKeywords.
		this.activity.showHistory(this.activity.savedHistory, true);
	}
}
