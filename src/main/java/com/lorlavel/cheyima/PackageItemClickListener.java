/*
 * Runs a package search for a tapped keyword item. The keyword is copied into both the visible
 * text and searchKeyword, because the fetch reads searchKeyword.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

//点击关键搜索词后的请求处理器
class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPackageActivity activity;

    PackageItemClickListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> map = (Map<String, String>) activity.keywordAdapter.getItem(position);
        // Raised before the request; PackageResponseParser lowers it once the response is handled.
        activity.loading = true;
        activity.keywordText.setText(map.get("KeywordTCName"));
        activity.searchKeyword = map.get("KeywordTCName");
        activity.loadPackages();
    }
}
