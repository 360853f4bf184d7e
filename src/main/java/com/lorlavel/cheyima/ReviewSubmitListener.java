/*
 * Validates the review form on click and, when it passes, starts a background submission whose
 * reply goes to a new ReviewSubmitHandler.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ReviewSubmitListener implements OnClickListener {
	ReviewActivity activity;

	ReviewSubmitListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		// All five rating bars must be non-zero and the comment at least three characters long;
		// e.g. a two-character comment is refused.
		if (activity.serviceRatingBar.getRating() == 0
				|| activity.attitudeRatingBar.getRating() == 0
				|| activity.speedRatingBar.getRating() == 0
				|| activity.priceRatingBar.getRating() == 0
				|| activity.overallRatingBar.getRating() == 0) {
			Toast.makeText(activity, "亲，请补全星级评价哦", Toast.LENGTH_LONG).show();

		} else if (activity.commentEdit.getText().toString().length() < 3) {
			Toast.makeText(activity, "亲，评价内容至少要三个字哦",
					Toast.LENGTH_LONG).show();

		} else if (activity.selectedIndex == 1) {
			// selectedIndex acts as a guard: it stays 0 while a submission is in flight, so
			// repeated taps start no second thread until the handler sets it back to 1.
			activity.selectedIndex = 0;
			Handler handler = new ReviewSubmitHandler(this);
			new Thread(new ReviewSubmitRunnable(this, handler)).start();
		}
	}
}
