/*
 * Runs off the UI thread to fetch the explanation for the activity's current comboId, then hands
 * the raw response string back through the activity's handler as a message whose what is 2.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ComboQueryTask implements Runnable {

    final NewCYMActivity activity;

    ComboQueryTask(NewCYMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("Item", "QueryCYMMerchantNoNModelComboExplain");
        params.put("CYMMerchantNoNModelComboId", activity.comboId);
        String obj = HttpUtils.request(
                AppConfig.merchantNoNModelComboAltUrl, params,
                AppConfig.charset);
        // Only the what value marks this reply; obj carries the response exactly as returned,
        // unparsed.
        Message msg = new Message();
        msg.obj = obj;
        msg.what = 2;
        activity.handler.sendMessage(msg);

    }
}
