/*
 * Click listener that removes the view given at construction from the activity's root layout; it
 * leaves contentView and every other field unchanged.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class RemoveViewListener implements View.OnClickListener {

    final RepairShopActivity activity;

    private final View view;


    RemoveViewListener(RepairShopActivity act, View view) {
        activity = act;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(view);
    }
}
