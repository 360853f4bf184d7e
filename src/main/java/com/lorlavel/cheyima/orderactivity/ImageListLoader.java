/*
 * Worker-thread task that asks the address-image URL for the shop's images (Item "SJImage" plus
 * the shop id). It sends the raw reply string to the given handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ImageListLoader implements Runnable {

    final RepairShopActivity activity;

    private final Handler handler;


    ImageListLoader(RepairShopActivity act, Handler handler) {
        activity = act;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> m1 = new HashMap<String, String>();
        m1.put("Item", "SJImage");
        m1.put("CYMMerchantId", activity.shopId);
        // This is a blocking network call, so the task must not run on the UI thread.
        String returnResult = HttpUtils.postRequest(AppConfig.addressImageUrl, m1, AppConfig.charset);
        Message message = new Message();
        message.obj = returnResult;
        handler.sendMessage(message);
    }
}
