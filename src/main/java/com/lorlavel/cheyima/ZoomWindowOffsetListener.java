/*
 * On each global layout, until the status-bar offset is known, reads the window's visible frame
 * and tells the zoom image view its usable height and width.
 */
package com.lorlavel.cheyima;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ZoomWindowOffsetListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
	final ZoomActivity activity;
	
	ZoomWindowOffsetListener(final ZoomActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onGlobalLayout()
	{
		if (activity.pendingIndex == 0)
		{
			// 取状态栏高度，从屏幕高度中扣除
			Rect rect = new Rect();
			activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(rect);
			// Example: screenHeight 1920 and a frame top of 72 give a height of 1848. A top of 0
			// leaves pendingIndex at 0, so the measurement repeats on the next layout.
			activity.pendingIndex = rect.top;
			activity.imageView.setScreenHeight(activity.screenHeight - activity.pendingIndex);
			activity.imageView.setScreenWidth(activity.screenWidth);
		}
	}
}
