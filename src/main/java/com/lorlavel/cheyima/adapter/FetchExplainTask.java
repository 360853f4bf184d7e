/*
 * Runs on a worker thread: posts a combo-explain query for one merchant id and hands the raw
 * response string to the activity's handler.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FetchExplainTask implements Runnable {
    private final String merchantId;
    final FetchExplainClickListener owner;

    FetchExplainTask(FetchExplainClickListener fetchExplainClickListener, String merchantId) {
        this.owner = fetchExplainClickListener;
        this.merchantId = merchantId;
    }

    @Override
    public void run() {
        Map params = new HashMap<String, String>();
        params.put("Item", "QueryCYMMerchantNoNModelComboExplain");
        params.put("CYMMerchantNoNModelComboId", this.merchantId);
        String postRequest = HttpUtils.postRequest(AppConfig.merchantNoNModelComboAltUrl, params, AppConfig.charset);
        Message message = new Message();
        message.obj = postRequest;
        // what is set to 2 so the activity's handler can tell this reply apart from other
        // messages, while obj carries the response unparsed.
        message.what = 2;
        this.owner.owner.handler.sendMessage(message);
    }
}
