/*
 * Same steps as the close listener, wired to the fourth feedback option: removes contentView from
 * the root layout and sets it to null.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 反馈关闭监听器
 *
 */
class FeedbackDismissListener implements View.OnClickListener {

    final FeedbackToggleListener parent;


    FeedbackDismissListener(FeedbackToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.rootLayout.removeView(parent.activity.contentView);
        parent.activity.contentView = null;
    }
}
