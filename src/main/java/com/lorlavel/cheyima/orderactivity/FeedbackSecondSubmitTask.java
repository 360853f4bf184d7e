/*
 * Worker-thread task that posts a fixed feedback form to the feedback URL. The user name and phone
 * fields are constants, the text comes from a string resource and the state is "2". The raw
 * response goes to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 第二反馈提交任务
 *
 */
class FeedbackSecondSubmitTask implements Runnable {

    final FeedbackSecondSubmitListener parent;

    private final Handler handler;


    FeedbackSecondSubmitTask(FeedbackSecondSubmitListener parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;

    }

    @Override
    public void run() {
        Map<String, String> m1 = new HashMap<String, String>();
        m1.put("UserName", "110011");
        m1.put("TelPhoneNumber", "110011");
        // This variant sends the zhanghushangjiazhaobudao resource; FeedbackSubmitTask differs
        // only in its text resource.
        m1.put("CYMFeedbackText", parent.parent.activity.getString(R.string.zhanghushangjiazhaobudao));
        m1.put("CYMFeedbackState", "2");
        String returnResult = HttpUtils.postRequest(AppConfig.feedbackUrl, m1, AppConfig.charset);
        Message message = new Message();
        message.obj = returnResult;
        handler.sendMessage(message);
    }
}
