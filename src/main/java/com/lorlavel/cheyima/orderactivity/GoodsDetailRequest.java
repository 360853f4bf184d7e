/*
 * Worker started by PreviewDetailClickListener that queries goods parameters for the preview
 * activity's goodsParameterListId, using the selected account's credentials, and sends the raw
 * reply to GoodsDetailsHandler. It reads the activity through the listener that started it, so
 * those activity fields must already be set when the thread runs.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class GoodsDetailRequest implements Runnable {

    private final Handler handler;

    final PreviewDetailClickListener outer;

    GoodsDetailRequest(PreviewDetailClickListener outer, Handler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("CYMUsersPhoneNumber",
                outer.previewActivity.app.accounts.get(AppConfig.getIndex(outer.previewActivity)).get(
                        "phonenumber"));
        params.put("CYMUsersPassword",
                outer.previewActivity.app.accounts.get(AppConfig.getIndex(outer.previewActivity)).get("password"));
        // For example, "-123" is sent as "123", and an id without a leading minus is sent
        // unchanged; the listener returns early when the id is null.
        String goodsParameterListId = outer.previewActivity.goodsParameterListId;
        // 去掉开头的负号
        params.put(
                "GOODSParameterListId",
                goodsParameterListId.startsWith("-") ? goodsParameterListId.substring(1) : goodsParameterListId);
        String obj = HttpUtils.request(
                AppConfig.queryGoodsParameterUrl, params,
                AppConfig.charset);
        Message msg = new Message();
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
