/*
 * Posts the PreviewActivity's bookingInfo map to activityUrl when activityType equals "活动",
 * otherwise to fabricOrderUrl. The raw reply goes to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class FetchOrderDataTask implements Runnable {

    final PreviewActivity activity;
    private final Handler handler;

    FetchOrderDataTask(PreviewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result;

        // The null check comes first, so a missing activityType falls through to fabricOrderUrl
        // instead of throwing.
        if (activity.activityType != null && activity.activityType.equals("活动")) {
            result = HttpUtils.post(AppConfig.activityUrl, activity.bookingInfo, AppConfig.charset);
        } else {
            result = HttpUtils.post(AppConfig.fabricOrderUrl, activity.bookingInfo, AppConfig.charset);
        }
        Message m = new Message();
        m.obj = result;
        handler.sendMessage(m);
    }
}
