/*
 * Gives a text view pressed feedback. On touch down it switches to dark text and the comfirm1
 * background; on up or cancel it returns to blue text and the comfirm background.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * 触摸高亮监听器
 */
class TouchHighlightListener implements View.OnTouchListener {

    final CYMPackageMBInfoActivity activity;

    private final TextView textView;


    TouchHighlightListener(CYMPackageMBInfoActivity act, TextView tv) {
        activity = act;
        textView = tv;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                textView.setTextColor(Color.parseColor("#262626"));
                textView.setBackgroundResource(R.drawable.comfirm1);
                break;
            // Cancel gets the same look as up, so an interrupted gesture doesn't leave the view
            // highlighted.
            case MotionEvent.ACTION_CANCEL:
                textView.setTextColor(Color.parseColor("#33b5e5"));
                textView.setBackgroundResource(R.drawable.comfirm);
                break;
            case MotionEvent.ACTION_UP:
                textView.setTextColor(Color.parseColor("#33b5e5"));
                textView.setBackgroundResource(R.drawable.comfirm);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
