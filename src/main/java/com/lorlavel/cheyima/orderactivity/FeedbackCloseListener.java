/*
 * Closes the feedback panel by removing contentView from the root layout and clearing the field,
 * so the next FeedbackToggleListener click inflates a fresh panel.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 反馈关闭监听器
 *
 */
class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackToggleListener parent;


    FeedbackCloseListener(FeedbackToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.rootLayout.removeView(parent.activity.contentView);
        parent.activity.contentView = null;
    }
}
