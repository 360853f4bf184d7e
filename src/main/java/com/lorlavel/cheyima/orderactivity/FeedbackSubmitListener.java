/*
 * Click on the first feedback option: builds FeedbackSubmitHandler on the UI thread and starts a
 * thread running FeedbackSubmitTask, whose reply arrives at that handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
  * 反馈提交监听器
  *
  */
class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackToggleListener parent;


    FeedbackSubmitListener(FeedbackToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        FeedbackSubmitHandler feedbackHandler = new FeedbackSubmitHandler(this);
        new Thread(new FeedbackSubmitTask(this, feedbackHandler)).start();
    }
}
