/*
 * ListView that forwards each touch event to the SlideView of the row last pressed. The row can
 * then be dragged sideways while the list still does its own scrolling.
 */
package com.lorlavel.cheyima.sidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lorlavel.cheyima.SelectItem;

public class ListViewCompat extends ListView {

	private SlideView focusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On ACTION_DOWN the touched row is looked up, and each item must be a SelectItem
                // with slideView set. A press outside any row keeps the previously focused row.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                Log.e("ListViewCompat", "postion=" + position);
                if (position != INVALID_POSITION) {
                    SelectItem data = (SelectItem) getItemAtPosition(position);
                    focusedItemView = data.slideView;
                    Log.e("ListViewCompat", "FocusedItemView=" + focusedItemView);
                }
                break;
        }
		/** 将触摸事件都传给focusedItemView */
        if (focusedItemView != null) {
            // Move and up events go to the row chosen at the last down, even if the finger leaves
            // it. focusedItemView is null until a first down lands on a row.
            focusedItemView.handleTouch(ev);
        }

		// The list's own handling still runs after the row's, so vertical scrolling keeps working.
		return super.onTouchEvent(ev);
    }
}
