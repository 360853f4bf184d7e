package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the merchant combos for the fragment's current page and server type on a background
 * thread and posts the raw reply to the handler as message 2.
 */
class FetchComboListTask implements Runnable {

    private final Handler handler;
    private final String serverType;

    final ComboListFragment fragment;


    FetchComboListTask(ComboListFragment fragment,String serverTypes, Handler handler) {
        this.fragment = fragment;
        this.serverType=serverTypes;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Item", "QueryCYMMerchantNoNModelServerType");
        // Stored coordinates are used only when at least 8 characters long, and fixed defaults
        // replace shorter or missing ones. Y below follows the same rule.
        params.put("X", (fragment.app.settings.get("person_X") != null && fragment.app.settings.get("person_X").length() >= 8) ? fragment.app.settings.get("person_X") : "39840576");
        params.put("Y", (fragment.app.settings.get("person_Y") != null && fragment.app.settings.get("person_Y").length() >= 8) ? fragment.app.settings.get("person_Y") : "116286842");
        params.put("ServerType",serverType);
        // With no cached composite id the request asks for "AllCar".
        params.put("CheBaoCarCompositeId", (fragment.app.cache.get("CheBaoCarCompositeId") == null ? "AllCar" : fragment.app.cache.get("CheBaoCarCompositeId").toString()));
        params.put("Page", fragment.page+"");
        String result = HttpUtils.post(AppConfig.merchantNoNModelComboUrl, params, AppConfig.charset);
        // The reply string is passed as is, and the handler treats null or "false" as no data.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
