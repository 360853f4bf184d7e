/*
 * Passes each merchant query reply to NearbyMerchantFragment.showMerchants on the handler's
 * thread.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

/*****
 * 
 * @description 此 Handler 接受商家查询的结果，然后渲染到界面上
 *
 */
class SearchResultHandler extends Handler {

    final NearbyMerchantFragment owner;

    SearchResultHandler(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 从 msg 中提取响应结果
        final String jsonString = (String) msg.obj;
        // The String cast relies on the query tasks having placed HttpUtils.request's result in
        // msg.obj.
        this.owner.showMerchants(jsonString);
    }
}
