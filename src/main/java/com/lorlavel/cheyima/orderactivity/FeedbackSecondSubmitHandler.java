/*
 * UI-thread handler for the second feedback option's reply. On "1" it toasts success and closes
 * the panel; any other reply toasts a failure and leaves the panel open for another try.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 第二反馈提交处理器
 *
 */
class FeedbackSecondSubmitHandler extends Handler {

    final FeedbackSecondSubmitListener parent;


    FeedbackSecondSubmitHandler(FeedbackSecondSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj.equals("1")) {
            Toast.makeText(parent.parent.activity, "提交成功！", Toast.LENGTH_SHORT).show();
            parent.parent.activity.rootLayout.removeView(parent.parent.activity.contentView);
            // Clearing the field keeps FeedbackToggleListener's null check in step with what is on
            // screen.
            parent.parent.activity.contentView = null;
        } else {
            Toast.makeText(parent.parent.activity, "提交失败！请检查网络或其他原因。", Toast.LENGTH_SHORT).show();
        }
    }
}
