/*
 * Fetches the brand list off the UI thread and posts it to the given handler. It reuses the
 * response cached under the settings key pinpai when one is present.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class BrandLoadRunnable implements Runnable {
	private final Handler handler;
	final PinPaiActivity activity;
    BrandLoadRunnable(PinPaiActivity activity,Handler handler){
    	this.activity=activity;
    	this.handler=handler;
    }

	public void run() {
		Map<String, String> params;
		params = new HashMap<String, String>();
		params.put("BrankOFFNO", "1");
        String callbackStr = null;
        //先从缓存取数据
        if(activity.application.settings.get("pinpai")==null){
        	callbackStr = HttpUtils.request(AppConfig.carUpkeepUrl, params,AppConfig.charset);
        	if(callbackStr!=null&&callbackStr.length()>10){
        		activity.application.settings.put("pinpai",callbackStr);
        	}
        }else{
        	callbackStr = activity.application.settings.get("pinpai");
        }
		// A message is always sent, with a null result included, so the receiving handler gets a
		// reply on every run.
		Message msg = new Message();
		msg.obj = callbackStr;
		handler.sendMessage(msg);
	}
}
