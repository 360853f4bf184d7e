package com.lorlavel.cheyima;

import android.view.View;

class RemoveAttachmentClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;
    private final View view;

    RemoveAttachmentClickListener(MainTainNeedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(view);
        activity.popupView = null;
    }
}
