/*
 * Pull-up counterpart of PullDownRefreshListener: it sets refreshFlag to "isLoad" so handlers
 * append instead of clearing, advances pageNumber, and dispatches on the style extra the same way.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnLoadMoreListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class PullUpLoadListener implements OnLoadMoreListener {
    final NewCYMListActivity activity;
    PullUpLoadListener(NewCYMListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.refreshFlag ="isLoad";
        // E.g. after pages 1 and 2 this makes 3; the combo handlers show the end-of-list toast if
        // page 3 comes back short.
        activity.pageNumber++;
        if(activity.getIntent().getStringExtra("style").equals("mechanic_review")){
            activity.loadReviews(activity.getIntent().getStringExtra("TechnicianAppraiseGrade"));
        }else if(activity.getIntent().getStringExtra("style").equals("pingjia")){
            activity.refreshList();
        }else{
            activity.loadMoreList();
        }
    }
}
