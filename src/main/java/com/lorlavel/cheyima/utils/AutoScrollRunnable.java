/*
 * Scrolls a CycleScrollView by an offset of -1 every 50 ms, reposting itself on the view's handler
 * until autoScrolling is cleared.
 */
package com.lorlavel.cheyima.utils;

/**
 * 实现走马灯自动滚动的Runnable
 */
class AutoScrollRunnable implements Runnable {

	final CycleScrollView scrollView;

	AutoScrollRunnable(CycleScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		if (scrollView.autoScrolling) {
			scrollView.scrollByOffset(-1);
			scrollView.handler.postDelayed(this, 50);
		}
	}
}
