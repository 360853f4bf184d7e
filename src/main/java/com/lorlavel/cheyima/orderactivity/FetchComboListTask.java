/*
 * Runs a blocking POST for the first page of combos of the activity's shopId against
 * goodsParameterRecommendUrl. The raw reply string goes to the given Handler as Message.obj, so
 * any parsing happens on the handler's thread.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

// ------------------------------------------------------------------------
// 维修套餐列表线程 — 异步查询商家的维修套餐
// ------------------------------------------------------------------------
class FetchComboListTask implements Runnable {

    final RepairShopActivity activity;
    private final Handler handler;

    FetchComboListTask(RepairShopActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 按商家编号查询第一页维修套餐
        Map<String, String> shopCodeMerchantIdparams = new HashMap<String, String>();
        // All parameters are fixed except shopId: item CYMMerchantCarTC, the literal "false" for
        // CheBaoCarCompositeId, and page 1.
        shopCodeMerchantIdparams
                .put("Item", "CYMMerchantCarTC");
        // shopId is read when run executes, not when the task is constructed.
        shopCodeMerchantIdparams.put("CYMMerchantId", activity.shopId);
        shopCodeMerchantIdparams.put("CheBaoCarCompositeId", "false");
        shopCodeMerchantIdparams.put("Page", "1");
        String result = HttpUtils.post(
                AppConfig.goodsParameterRecommendUrl,
                shopCodeMerchantIdparams, AppConfig.charset);
        Message comboMsg = new Message();
        comboMsg.obj = result;
        handler.sendMessage(comboMsg);
    }
}
