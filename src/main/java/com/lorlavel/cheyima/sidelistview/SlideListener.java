package com.lorlavel.cheyima.sidelistview;

import android.view.View;

/**
 * Status codes sent to onSlideStateChanged; START_SCROLL is sent on touch down.
 */
public interface SlideListener {
	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	public static final int SLIDE_STATUS_ON = 2;
	
	/**
	 * When a sliding state changes, this method will be called.
	 * @param slideView
	 * @param status SLIDE_STATUS_OFF,SLIDE_STATUS_START_SCROLL,SLIDE_STATUS_ON
	 */
	void onSlideStateChanged(View slideView, int status);
}
