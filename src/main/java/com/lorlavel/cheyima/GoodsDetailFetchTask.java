/*
 * Fetches goods parameters for the order on a worker thread started by GoodsDetailListener. It
 * sends the current account's credentials and the GOODSParameterListId from the activity's intent
 * to the goods parameter query URL. It hands the raw response to GoodsDetailHandler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class GoodsDetailFetchTask implements Runnable {

    final GoodsDetailListener listener;
    private final Handler handler;

    GoodsDetailFetchTask(GoodsDetailListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        // The account is looked up by the value AppConfig.getIndex returns; the same lookup
        // supplies the password below.
        params.put("CYMUsersPhoneNumber", listener.activity.app.accounts.get(AppConfig.getIndex(listener.activity)).get("phonenumber"));
        params.put("CYMUsersPassword",  listener.activity.app.accounts.get(AppConfig.getIndex(listener.activity)).get("password"));
        params.put("GOODSParameterListId", listener.activity.intent.getStringExtra("GOODSParameterListId"));

        String response = HttpUtils.request(AppConfig.queryGoodsParameterUrl, params, AppConfig.charset);
        System.out.println(">>>>>>>>>>>"+response);
        // The handler, not this thread, touches the views and resets activity.index, so the
        // response travels only as msg.obj.
        Message msg = new Message();
        msg.obj = response;
        handler.sendMessage(msg);
    }

}
