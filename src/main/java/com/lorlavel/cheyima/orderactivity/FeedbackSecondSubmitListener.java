/*
 * Click on the second feedback option: creates the result handler on the UI thread, then starts a
 * thread running FeedbackSecondSubmitTask, which reports back through that handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 第二反馈提交监听器
 *
 */
class FeedbackSecondSubmitListener implements View.OnClickListener {

    final FeedbackToggleListener parent;


    FeedbackSecondSubmitListener(FeedbackToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        FeedbackSecondSubmitHandler feedbackHandler = new FeedbackSecondSubmitHandler(this);
        new Thread(new FeedbackSecondSubmitTask(this, feedbackHandler)).start();
    }
}
