/*
 * Closes a popup in MainTainNeedActivity by removing the view from contentLayout and clearing
 * popupView, so the activity no longer holds the removed view.
 */
package com.lorlavel.cheyima;

import android.view.View;

class MainTainPopupCloseClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;
    private final View view;

    MainTainPopupCloseClickListener(MainTainNeedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(view);
        activity.popupView = null;
    }
}
