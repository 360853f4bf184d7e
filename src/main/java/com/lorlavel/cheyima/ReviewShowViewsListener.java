/*
 * Expands the review form on click, showing the five score labels and the four detailed rating
 * bars that submission requires to be filled.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class ReviewShowViewsListener implements OnClickListener {
	ReviewActivity activity;

	ReviewShowViewsListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.overallScoreText.setVisibility(View.VISIBLE);
		activity.serviceScoreText.setVisibility(View.VISIBLE);
		activity.attitudeScoreText.setVisibility(View.VISIBLE);
		activity.speedScoreText.setVisibility(View.VISIBLE);
		activity.priceScoreText.setVisibility(View.VISIBLE);
		activity.attitudeRatingBar.setVisibility(View.VISIBLE);
		activity.speedRatingBar.setVisibility(View.VISIBLE);
		activity.priceRatingBar.setVisibility(View.VISIBLE);
		activity.overallRatingBar.setVisibility(View.VISIBLE);
		// Adds 5 pixels of top padding to the content area once the extra rows show.
		activity.contentLayout.setPadding(0, 5, 0, 0);
	}

}
