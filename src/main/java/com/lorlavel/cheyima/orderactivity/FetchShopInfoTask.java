/*
 * Posts an "S" item query for the activity's shopId to merchantRepairUrl and forwards the raw
 * reply string to the handler. Parsing and any empty-reply check are left to the receiving
 * handler's thread.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

// ------------------------------------------------------------------------
// 商家基本信息线程 — 异步查询商家详细信息
// ------------------------------------------------------------------------
class FetchShopInfoTask implements Runnable {

    final RepairShopActivity activity;
    private final Handler handler;

    FetchShopInfoTask(RepairShopActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> shopInfoParams = new HashMap<String, String>();
        shopInfoParams.put("Item", "S");
        shopInfoParams.put("CYMMerchantId", activity.shopId);
        String result = HttpUtils.post(
                AppConfig.merchantRepairUrl, shopInfoParams,
                AppConfig.charset);
        Message shopMsg = new Message();
        shopMsg.obj = result;
        // A new Message is built on every run, and obj carries the reply exactly as HttpUtils
        // returned it.
        handler.sendMessage(shopMsg);
    }
}
