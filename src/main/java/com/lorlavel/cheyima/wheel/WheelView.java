/*
 * Draws the adapter's strings as fixed-height rows centred on the current item and turns vertical
 * drags into item steps. onTouchEvent adds finger movement to scrollOffset, turns each item height
 * of it into a setCurrentItem call, and keeps the rest, which onDraw adds to every row so rows
 * follow the finger between steps. setCurrentItem is where drags and callers change the index and
 * the only place changed listeners are told; setAdapter may move it silently. Lifting the finger
 * drops the leftover offset, so the wheel snaps to the current item.
 */
package com.lorlavel.cheyima.wheel;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical picker: shows the items of its adapter around the current one, which sits in the
 * middle with the label after it. Dragging moves the current item one step per item height;
 * the changed listeners hear each step, the scroll listeners hear the drag start and end.
 */
public class WheelView extends View {

	private static final int ITEM_HEIGHT_DP = 36;
	private static final int TEXT_SIZE_SP = 18;

	private ArrayWheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;
	private String label;

	private List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
	private List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Pixels; every row is this tall, and it is also the drag distance for one step.
	 */
	private int itemHeight;
	private float lastY;
	/**
	 * Drag distance not yet turned into item steps, kept within about half an item height either
	 * way while moving.
	 */
	private float scrollOffset;
	/**
	 * True from the first move of a drag until up or cancel, so each scroll listener hears exactly
	 * one start and one finish.
	 */
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (ITEM_HEIGHT_DP * density);
		paint.setTextSize(TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Keeps the current item in range for a shorter adapter without telling changed listeners;
		// no adapter or an empty one gives 0.
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// Only affects the measured height when the parent does not give an exact one.
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes the item at the index current (wrapped round on a cyclic wheel, else kept in range)
	 * and tells the changed listeners.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (cyclic) {
				// Wraps negatives too: with 10 items, -1 gives (-1 % 10 + 10) % 10 = 9, and 12
				// gives 2.
				index = (index % count + count) % count;
			} else {
				index = Math.max(0, Math.min(index, count - 1));
			}
		}
		// Listeners hear only a real change, after currentItem is updated, so getCurrentItem
		// already returns the new index inside onChanged.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem, null);
			}
			invalidate();
		}
	}

	/**
	 * Makes the item equal to the text current; an unknown text changes nothing.
	 */
	public void setDefaultValue(String text) {
		int index = adapter == null ? -1 : adapter.indexOf(text);
		if (index >= 0) {
			setCurrentItem(index);
		}
	}

	public void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * @param unused every caller passes null
	 */
	public void addScrollingListener(WheelScrollListener listener, Object unused) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			float max = 0;
			int count = adapter == null ? 0 : adapter.getItemsCount();
			for (int i = 0; i < count; i++) {
				max = Math.max(max, paint.measureText(adapter.getItem(i) + (label == null ? "" : label)));
			}
			// Widest item text with the label, plus one item height as margin; an AT_MOST limit
			// can still cut it.
			int wanted = (int) max + itemHeight;
			width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Five visible items at 36 dp give 180 dp; a count below 1 still gives one row.
			int wanted = itemHeight * Math.max(visibleItems, 1);
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		// Ascent is negative, so this shifts the baseline down by half the text height and centres
		// the glyphs on each row's middle.
		float textOffset = -(paint.descent() + paint.ascent()) / 2;
		// Rows drawn on each side: a 180 px view with 36 px rows gives 180/36/2 + 1 = 3, one more
		// than fits, so a partly shown row is drawn while dragging.
		int half = getHeight() / itemHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				if (!cyclic) {
					continue;
				}
				index = (index % count + count) % count;
			}
			String text = adapter.getItem(index);
			if (i == 0 && label != null) {
				text = text + label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, x, centerY + i * itemHeight + scrollOffset + textOffset, paint);
		}
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true for DOWN is what lets MOVE events arrive, and the parent is asked not
			// to take over the gesture, e.g. a scrolling container.
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (WheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// Example with 72 px rows: a move of 100 px makes the offset 100, which is over 36, so
			// one step up leaves 28 and the rows draw 28 px lower.
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// a finger moving down brings the items above into the middle
			while (scrollOffset > itemHeight / 2f) {
				// At an end of a non-cyclic list the leftover offset is dropped, so rows do not
				// slide past the first or last item.
				if (!cyclic && currentItem == 0) {
					scrollOffset = 0;
					break;
				}
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f) {
				if (!cyclic && currentItem == adapter.getItemsCount() - 1) {
					scrollOffset = 0;
					break;
				}
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dropping the leftover snaps rows back onto the current item, which the drag has
			// already set.
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (WheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
