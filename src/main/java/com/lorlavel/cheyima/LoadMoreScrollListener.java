/*
 * Loads the next page of appraisals when the scroll view reaches its bottom.
 */
package com.lorlavel.cheyima;

import android.view.View;

import com.lorlavel.cheyima.utils.ScrollListener;

class LoadMoreScrollListener implements ScrollListener {
	final MechanicActivity activity;

	LoadMoreScrollListener(MechanicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		View view = activity.scrollView.getChildAt(0);
		// Fires when the content's height is no more than the scroll offset plus the visible
		// height, e.g. 2000 ≤ 1200 + 800. firstLoad works as a one-shot gate; MechanicHandler sets
		// it true again only after a page that was not "none".
		if(activity.firstLoad&&view.getMeasuredHeight()<=activity.scrollView.getScrollY()+activity.scrollView.getHeight()) {
			activity.reviewCountText.setVisibility(View.VISIBLE);
			activity.pageNumber = activity.pageNumber+1;
			activity.loadComments(activity.filterLevel);
			activity.firstLoad = false;
		}
	}
}
