/*
 * Reloads from page 1 when the list is pulled down; the isRefresh mode makes the parser clear
 * packageList and rebuild the adapter before adding rows.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class PackageRefreshListener implements OnRefreshListener {
    final SearchPackageActivity activity;

    PackageRefreshListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.refreshMode = "isRefresh";
        activity.pageIndex = 1;
        activity.loadPackages();
    }
}
