/*
 * Posts a request for the first page of merchant rankings for the activity's shopId to
 * merchantRankAltUrl. It stores the raw reply in app.settings under "pingjia", then sends it to
 * the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class FetchCommentsTask implements Runnable {

    final RepairShopActivity activity;
    private final Handler handler;

    FetchCommentsTask(RepairShopActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {

        Message comtMsg = new Message();
        Map<String, String> commentsParams = new HashMap<String, String>();
        commentsParams.put("CYMMerchantId", activity.shopId);
        commentsParams.put("Page", "1");
        String result = HttpUtils.post(AppConfig.merchantRankAltUrl,
                commentsParams, AppConfig.charset);
        // The reply is stored before the message is sent, so code reacting to the message can
        // already read "pingjia" from settings.
        activity.app.settings.put("pingjia", result);
        comtMsg.obj = result;
        handler.sendMessage(comtMsg);
    }
}
