/*
 * Keeps the service rating as the mean of the four detailed ratings whenever any of them changes.
 */
package com.lorlavel.cheyima;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

class ReviewRatingBarListener implements OnRatingBarChangeListener {
	ReviewActivity activity;

	ReviewRatingBarListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Nothing updates until all four bars are non-zero; e.g. 5, 4, 3 and 4 stars give 16 / 4 =
		// 4.0. All bars are read, not the rating passed in.
		if (activity.attitudeRatingBar.getRating() != 0
				&& activity.speedRatingBar.getRating() != 0
				&& activity.priceRatingBar.getRating() != 0
				&& activity.overallRatingBar.getRating() != 0) {
			float score = (activity.attitudeRatingBar.getRating()
					+ activity.speedRatingBar.getRating()
					+ activity.priceRatingBar.getRating() + activity.overallRatingBar
					.getRating()) / 4;
			activity.serviceRatingBar.setRating(score);
		}
	}

}
