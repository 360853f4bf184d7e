/*
 * Web view that shares vertical drags with a scrolling parent. On touch down it asks the parent
 * not to intercept. On each move it lets the parent take the gesture when the page is at its top
 * or bottom, unless the drag points back into the content. The same intercept flag is also
 * returned from onInterceptTouchEvent.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
	
	private boolean intercept=true;
	/**
	 * downPoint is not read in this class; lastPoint holds the touch-down position.
	 */
	PointF downPoint = new PointF();
	PointF lastPoint = new PointF();

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private boolean isAtBottom(){
		// Scaled content height minus the bottom edge of the visible area. For example, content
		// 1000 at scale 1.5 with height 800 and scroll 700 gives 1500 - 1500 = 0, so the view
		// counts as at the bottom.
		float r = getContentHeight() * getScale() -(getHeight() + getScrollY());
		return r < 1;
	}
	
	private boolean isAtTop(){
		return getScrollY()==0;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			intercept=true;
			lastPoint.x = event.getX();
			// lastPoint is set only on DOWN, so direction is measured from where the touch
			// started, not from the previous move.
			lastPoint.y = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			intercept=false;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY(event.getPointerCount()-1);
            
			// 滚到底部或顶部时把事件交还给父容器，继续向内滚动时自己处理
			if(isAtBottom())
				intercept=false;
			// A negative value means the finger moved down, which scrolls back up from the bottom.
			// A positive value at the top means the finger moved up, into the content.
			if(isAtBottom() && (lastPoint.y - y)<0)
				intercept=true;
			if(isAtTop())
				intercept=false;
			if(isAtTop() && (lastPoint.y - y)>0)
				intercept=true;	
            
			getParent().requestDisallowInterceptTouchEvent(intercept);
			break;
		}
		return super.onTouchEvent(event);
	}
	
}
