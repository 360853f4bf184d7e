/*
 * Background request for the shop's ratings from merchantRankAltUrl. The raw response is cached in
 * application settings under "pingjia" and also posted to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ReviewListFetcher implements Runnable
{
	 
	private final Handler handler;
	final ShopInfoActivity activity;
	
	ReviewListFetcher(ShopInfoActivity activity, Handler pHandler)
    {
		this.activity = activity;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMMerchantId", activity.shopId);
			String	result = HttpUtils.request(AppConfig.merchantRankAltUrl,
				params, AppConfig.charset);
			// Stored before the message is sent, so the value is already in settings when the
			// handler runs.
			activity.application.settings.put("pingjia", result);
			Message msg = new Message();
			msg.obj = result;
			handler.sendMessage(msg);
	}
}
