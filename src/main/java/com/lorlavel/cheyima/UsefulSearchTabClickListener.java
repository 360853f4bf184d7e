/*
 * Switches the tab pair to the hot-search tab and fills the list from the comma-separated
 * usefulSearchData read through AppConfig.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;

import com.lorlavel.cheyima.utils.AppConfig;

class UsefulSearchTabClickListener implements View.OnClickListener {
    final SearchActivity activity;

    UsefulSearchTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hotTab.setTextColor(Color.parseColor("#00A2E8"));
        activity.hotTab.setBackgroundResource(R.drawable.btn_blue);
        activity.historyTab.setTextColor(Color.parseColor("#919191"));
        activity.historyTab.setBackgroundResource(R.drawable.btn_gray);
        String[] l = null;
        try {
            // "a,b" becomes [a, b]; if any exception is thrown while reading, l stays null and
            // null is passed to showHistory.
            l = AppConfig.readString(activity.getApplicationContext(), "usefulSearchData").split(",");
        } catch (Exception ignored) {
        }
        activity.showHistory(l);
    }
}
