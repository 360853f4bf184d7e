/*
 * Scrolls the test result screen's scroll view fully to the bottom, reached through the score
 * handler that posts it.
 */
package com.lorlavel.cheyima;

import android.widget.ScrollView;

class ResultOfTestScrollRunnable implements Runnable {
	ResultOfTestScoreHandler scoreHandler;

	ResultOfTestScrollRunnable(ResultOfTestScoreHandler activity) {
		this.scoreHandler = activity;
	}

	@Override
	public void run() {
		scoreHandler.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
