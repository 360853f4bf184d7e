/*
 * Loads the next result page when the list is pulled up. pageIndex rises first so the fetch asks
 * for that page, and the isLoad mode makes the parser append rows.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class PackageLoadMoreListener implements OnLoadMoreListener {
    final SearchPackageActivity activity;

    PackageLoadMoreListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.pageIndex++;
        activity.refreshMode = "isLoad";
        activity.loadPackages();
    }
}
