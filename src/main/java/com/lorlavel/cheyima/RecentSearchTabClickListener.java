/*
 * Switches the tab pair to recent searches. The history tab gets the selected colour and blue
 * background, the hot tab gets the unselected ones, and the list is filled from recentKeywords.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;

class RecentSearchTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    RecentSearchTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyTab.setTextColor(Color.parseColor("#00A2E8"));
        activity.historyTab.setBackgroundResource(R.drawable.btn_blue);
        activity.hotTab.setTextColor(Color.parseColor("#919191"));
        activity.hotTab.setBackgroundResource(R.drawable.btn_gray);
        activity.showHistory(activity.recentKeywords);
    }
}
