/*
 * Worker-thread task that posts the shop id to the merchant phone URL and passes the raw reply
 * string to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务员电话请求任务
 */
class ValetPhoneRequestTask implements Runnable {

    final ValetCallClickListener parent;

    private final Handler handler;


    ValetPhoneRequestTask(ValetCallClickListener parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> m1 = new HashMap<>();
        m1.put("CYMMerchantId", parent.activity.shopId);
        // This is a blocking call; in ValetCallClickListener's flow, ValetPhoneHandler parses the
        // reply as JSON.
        String returnResult = HttpUtils.postRequest(AppConfig.merchantOfOnePhoneUrl, m1, AppConfig.charset);
        Message message = new Message();
        message.obj = returnResult;
        handler.sendMessage(message);
    }
}
