/*
 * Requests AppConfig.merchantValetSelectAllUrl with the current shop id on a background thread.
 * The raw response string is handed to the supplied handler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MerchantInfoFetcher implements Runnable
{
	 
	private final Handler handler;
	final ShopInfoActivity activity;
	
	MerchantInfoFetcher(ShopInfoActivity activity, Handler pHandler)
    {
		this.activity = activity;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
    	params.put("CYMMerchantId", activity.shopId);
    	// No parsing or checks are done here; whatever string the request returns is forwarded
    	// unchanged for the handler to interpret.
    	String	result = HttpUtils.request(AppConfig.merchantValetSelectAllUrl, 
				params, AppConfig.charset);
    	Message msg = new Message();
    	msg.obj = result;
    	handler.sendMessage(msg);
	}
}
