/*
 * Gives the comment box focus on click; it is made focusable in both modes first, since a view
 * that cannot take focus ignores these requests.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class ReviewFocusListener implements OnClickListener {
	ReviewActivity activity;

	ReviewFocusListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentEdit.setFocusable(true);
		activity.commentEdit.setFocusableInTouchMode(true);
		activity.commentEdit.requestFocus();
		activity.commentEdit.requestFocusFromTouch();
	}

}
