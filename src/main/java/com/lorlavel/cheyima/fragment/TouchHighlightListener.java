/*
 * Gives a touched view a solid highlight colour while the finger is down and restores its dialog
 * background when the finger lifts.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.lorlavel.cheyima.R;

/*****
 * 
 * @description 处理点击的高亮显示
 *
 */
class TouchHighlightListener implements View.OnTouchListener {

    final NearbyMerchantFragment owner;

    TouchHighlightListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(Color.parseColor("#009DD6"));
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP restores the background; other actions after the press leave it
            // unchanged.
            v.setBackgroundResource(R.drawable.adi_dialog_bg);
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal click
        // handling.
        return false;
    }
}
