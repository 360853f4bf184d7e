/*
 * Pull-down handler that marks the next load as a refresh from page 1 and reruns the loader chosen
 * by the intent's style extra.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.PullToRefresh.OnRefreshListener;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;

class PullDownRefreshListener implements OnRefreshListener {
    final NewCYMListActivity activity;
    PullDownRefreshListener(NewCYMListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshView view) {
        // The flag and page are set before the loader runs, because the fetch tasks and result
        // handlers read them later.
        activity.refreshFlag ="isRefresh";
        activity.pageNumber = 1;
        // For style mechanic_review it reloads reviews for the intent's grade; pingjia calls
        // refreshList; any other style calls loadMoreList.
        if(activity.getIntent().getStringExtra("style").equals("mechanic_review")){
            activity.loadReviews(activity.getIntent().getStringExtra("TechnicianAppraiseGrade"));
        }else if(activity.getIntent().getStringExtra("style").equals("pingjia")){
            activity.refreshList();
        }else{
            activity.loadMoreList();
        }
    }
}
