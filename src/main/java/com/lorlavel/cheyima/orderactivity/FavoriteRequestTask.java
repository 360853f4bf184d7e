/*
 * Runnable for a worker thread. It posts the current account's phone number and password, plus the
 * shop id, to the add-favorite URL, then hands the raw response string to the handler as
 * Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏请求任务
 *
 */
class FavoriteRequestTask implements Runnable {

    final FavoriteClickListener parent;

    private final Handler handler;


    FavoriteRequestTask(FavoriteClickListener parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> m1 = new HashMap<String, String>();
        // The value from getIndex is used as an index into userList; it must be in range or get
        // throws.
        int position = AppConfig.getIndex(parent.activity);
        // Both credentials come from the same account map, the one chosen by that index.
        m1.put("CYMUsersPhoneNumber", parent.activity.app.accounts.get(position).get("phonenumber"));
        m1.put("CYMUsersPassword", parent.activity.app.accounts.get(position).get("password"));
        m1.put("CYMMerchantId", parent.activity.shopId);
        // This is a blocking network call, which is why the task runs off the UI thread.
        String returnResult = HttpUtils.postRequest(AppConfig.addCollectMerchantUrl, m1, AppConfig.charset);
        Message message = new Message();
        message.obj = returnResult;
        handler.sendMessage(message);
    }
}
