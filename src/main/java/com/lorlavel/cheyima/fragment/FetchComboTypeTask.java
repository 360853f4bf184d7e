package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches package combos of one combo type on a background thread and posts the reply to the
 * handler as message 3.
 */
class FetchComboTypeTask implements Runnable {


    private final Handler handler;

    private final String comboType;

    final ComboListFragment fragment;


    FetchComboTypeTask(ComboListFragment fragment, String comboTypes, Handler handler) {
        this.fragment = fragment;
        this.comboType = comboTypes;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("Item", "Query");
            params.put("ComboType", comboType);

            String result = "";

            // Composite id and page are sent only when a composite id is cached.
            if (fragment.app.cache.get("CheBaoCarCompositeId") != null) {
                params.put("CheBaoCarCompositeId",
                        fragment.app.cache.get("CheBaoCarCompositeId").toString());
                params.put("Page", fragment.page+"");
            }

            // With a cached id in "isLoad" mode no request is made and "" is posted. The handler's
            // JSON parse of "" throws and is caught, leaving packages empty while still counting
            // the reply.
            if (fragment.app.cache.get("CheBaoCarCompositeId") == null
                    || !fragment.refreshMode.equals("isLoad")) {
                result = HttpUtils.post(AppConfig.merchantComboUrl, params, AppConfig.charset);
            }

            Message msg = new Message();
            msg.what = 3;
            msg.obj = result;

            handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }
}
