/*
 * Runnable that requests one page of a merchant's combos for the chosen car model and posts the
 * raw response string to the given handler as Message.obj. It reads merchantId, compositeId and
 * pageNumber from the list activity only when run executes. The request returns its result
 * synchronously, so run should not be called on the UI thread; the handler carries the response
 * back to its own thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CarComboFetchTask implements Runnable {
    final NewCYMListActivity activity;
    private final Handler handler;
    
    CarComboFetchTask(NewCYMListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Item", "CYMMerchantCarTC");
        params.put("CYMMerchantId", activity.merchantId);
        // A null compositeId is sent as the literal string "false" rather than left out, so the
        // parameter is present on every request.
        params.put("CheBaoCarCompositeId", activity.compositeId == null ? "false" : activity.compositeId);//如果没选车型
        params.put("Page", (new StringBuilder(String.valueOf(activity.pageNumber))).toString());
        String data = HttpUtils.request(AppConfig.goodsParameterRecommendUrl,
                params, AppConfig.charset);
        Message message = new Message();
        message.obj = data;
        // Whatever the request returned is passed on unchecked; the receiving handler decides
        // whether it is usable.
        handler.sendMessage(message);
    }
}
