/*
 * Fetches the manufacturer list off the UI thread and posts it to the handler. It uses the
 * response cached under the settings key changshang when one exists.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ManufacturerLoadRunnable implements Runnable {
    private final Handler handler;
    final PinPaiActivity activity;
    ManufacturerLoadRunnable(PinPaiActivity activity, Handler handler){
        this.activity=activity;
        this.handler=handler;
    }

    public void run() {
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("ONorFFO", "1");
        String callbackStr = null;
        //先从缓存取数据
        if(activity.application.settings.get("changshang")==null){
            callbackStr = HttpUtils.request(AppConfig.cheBrandUrl, params,AppConfig.charset);
            // The reply is written to the cache whatever its length, with no check like the one in
            // BrandLoadRunnable.
            activity.application.settings.put("changshang",callbackStr);
        }else{
            callbackStr = activity.application.settings.get("changshang");
        }
        // A message is always sent, so the handler receives a result on every run, whether it came
        // from the cache or the network.
        Message msg = new Message();
        msg.obj = callbackStr;
        handler.sendMessage(msg);
    }
}
