/*
 * Row container whose content is dragged left to uncover a right-side menu, driven by touch events
 * passed in through handleTouch. Drags set the scroll offset directly. Release snaps to fully open
 * or closed through a Scroller, which computeScroll replays frame by frame. An optional
 * SlideListener hears when a drag starts and whether the row ended open or closed.
 */
package com.lorlavel.cheyima.sidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorlavel.cheyima.R;

public class SlideView extends LinearLayout {

	/**
	 * 右侧菜单宽度,单位px
	 */
	private int menuWidth = 120;

	private Context context;

	/**
	 * 内容View
	 */
	private LinearLayout contentLayout;

	private Scroller scroller;

	private int lastX = 0;
	private int lastY = 0;

	private SlideListener listener;

	public SlideView(Context context) {
		super(context);
		init();
	}

	public SlideView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		init();
	}

	private void init() {
		this.context = getContext();
		scroller = new Scroller(context);
		setOrientation(LinearLayout.HORIZONTAL);
		inflate(context, R.layout.item_delete, this);
		contentLayout = (LinearLayout) this.findViewById(R.id.l_content);

		// The starting 120 is treated as dp and converted to pixels once, so after init menuWidth
		// holds pixels and caps the drag range.
		menuWidth = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources()
						.getDisplayMetrics()));

	}

	/**
	 * 收起右侧菜单
	 */
	public void closeMenu() {
		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		}
	}

	/**
	 * 处理手势事件
	 */
	public void handleTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		Log.d("SlideView", "x=" + x + "  y=" + y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press stops any running snap, so the drag starts from the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			if (listener != null) {
				listener.onSlideStateChanged(this, SlideListener.SLIDE_STATUS_START_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// lastX and lastY hold the previous event's position; they are updated after every
			// event, including skipped moves.
			int dx = x - lastX;
			int dy = y - lastY;
			/**
			 * 减少误差，过滤纵向滑动
			 */
			if (Math.abs(dx) < Math.abs(dy) * 2) {
				// A move whose horizontal distance is under twice the vertical one is ignored. For
				// example, dx 10 and dy 6 is skipped because 10 < 12.
				break;
			}
			int newScrollX = scrollX - dx;
			if (dx != 0) {
				// The offset is clamped to the range 0 to menuWidth, so the content never moves
				// right of its start or past the menu.
				if (newScrollX < 0) {
					newScrollX = 0;
				} else if (newScrollX > menuWidth) {
					newScrollX = menuWidth;
				}
				this.scrollTo(newScrollX, 0);
			}

			break;
		case MotionEvent.ACTION_UP:
			int newScrollX2;
			// 拖动超过菜单宽度的3/4显示menu，否则隐藏menu
			if (scrollX - menuWidth * 0.75 > 0) {
				// With menuWidth 240 px, a release past 180 opens the menu fully, and 180 or less
				// closes it.
				newScrollX2 = menuWidth;
			} else {
				newScrollX2 = 0;
			}
			smoothScrollTo(newScrollX2, 0);
			if (listener != null) {
				listener.onSlideStateChanged(this, newScrollX2 != 0 ? SlideListener.SLIDE_STATUS_ON : SlideListener.SLIDE_STATUS_OFF);
			}
			break;

		}
		lastX = x;
		lastY = y;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate(); // 这里必须调用postInvalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
		}
	}

	public void addContentView(View contentView){
		this.contentLayout.addView(contentView);
	}
	
	public void setSlideListener(SlideListener listener){
		this.listener = listener;
	}

	private void smoothScrollTo(int destX, int destY) {
		/**
		 * 缓慢滚动到指定位置
		 */
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		// The duration is three milliseconds per pixel, so closing from 240 px takes 720 ms.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}
}
