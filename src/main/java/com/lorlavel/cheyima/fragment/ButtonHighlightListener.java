/*
 * Darkens a view's background while a finger is down and restores the lighter blue on release,
 * returning false so the touch still reaches any click listener on the same view.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ButtonHighlightListener implements View.OnTouchListener {
    final NearbyMerchantFragment fragment;

    ButtonHighlightListener(final NearbyMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change the colour; moves, cancels and other actions leave
        // whatever colour was last set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.parseColor("#009DD6"));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundColor(Color.parseColor("#33B5E5"));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the colour change.
        return false;
    }

}
