/*
 * Runnable that submits a refund request (Item "Refund") for a fabric order and posts the raw
 * reply to the handler. It reaches the screen through callback.listener.activity, both for the
 * account credentials and for the NewCYMUsersFabricOrderNumber intent extra.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RefundRequestTask implements Runnable {
    final RefundCallback activity;
    private final Handler handler;
    
    RefundRequestTask(RefundCallback callback, Handler handler) {
        this.activity = callback;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Map<String, String> arraymap = new HashMap<String, String>();
        arraymap.put("Item", "Refund");
        // AppConfig.getIndex picks which stored account to use. It is called separately for the
        // phone number and for the password, so both calls must resolve to the same entry.
        arraymap.put("CYMUsersPhoneNumber", activity.listener.activity.app.accounts.get(AppConfig.getIndex(activity.listener.activity)).get("phonenumber"));
        arraymap.put("CYMUsersPassword", activity.listener.activity.app.accounts.get(AppConfig.getIndex(activity.listener.activity)).get("password"));
        arraymap.put("NewCYMUsersFabricOrderNumber", activity.listener.activity.intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
        String response = HttpUtils.request(AppConfig.fabricOrderAltUrl, arraymap, AppConfig.charset);
        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }
}
