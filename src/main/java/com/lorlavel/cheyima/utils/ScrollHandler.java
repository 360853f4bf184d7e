/*
 * Polls a MyScrollView's scroll offset every 5 ms while it keeps changing, and reports each polled
 * offset to its listener.
 */
package com.lorlavel.cheyima.utils;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final MyScrollView scrollView;
    ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}
	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();
		// When two polls match, scrolling has stopped and no new message is queued; the listener
		// still receives that final offset.
		if(scrollView.scrollY != scrollY) {
			scrollView.scrollY = scrollY;
			scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
		}
		if(scrollView.scrollListener != null) {   
			scrollView.scrollListener.onScroll(scrollY);
		}
	}
}
