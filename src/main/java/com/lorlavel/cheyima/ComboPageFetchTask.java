/*
 * Runnable that posts the merchant id and current page to merchantRankAltUrl and sends the raw
 * response to the handler as Message.obj. Unlike CarComboFetchTask, it sends no Item or car model
 * parameter.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ComboPageFetchTask implements Runnable {
    final NewCYMListActivity activity;
    private final Handler handler;
    
    ComboPageFetchTask(NewCYMListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        params.put("CYMMerchantId", activity.merchantId);
        // pageNumber is read when run executes, so a pull-up increment made before the task starts
        // is already applied.
        params.put("Page", (new StringBuilder(String.valueOf(activity.pageNumber))).toString());
        message.obj = HttpUtils.request(AppConfig.merchantRankAltUrl, params, AppConfig.charset);
        handler.sendMessage(message);
    }
}
