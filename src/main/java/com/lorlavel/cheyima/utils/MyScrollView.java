/*
 * Scroll view that reports its current vertical offset to a ScrollListener on every touch event it
 * receives. When the finger lifts, it also posts an empty message, delayed 5 ms, to its
 * ScrollHandler.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * Null until setOnScrollListener is called; reports are skipped while it is null.
	 */
	ScrollListener scrollListener;
	Handler handler = new ScrollHandler(this);
	int scrollY;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			// Read before super handles the event, so the value reported reflects the offset
			// before this event is applied.
			scrollY = getScrollY();
			scrollListener.onScroll(scrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 抬手后交给handler继续跟踪滚动位置
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
