/*
 * Background request that adds the shop to the current account's favorites. It sends that
 * account's phone number and password with the shop id, then posts the raw result to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FavoriteRequestTask implements Runnable
{
	 
	private final Handler handler;
	final FavoriteClickListener owner;
	
	FavoriteRequestTask(FavoriteClickListener owner, Handler pHandler)
    {
		this.owner = owner;
    	this.handler= pHandler;
    }
	
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		// The account index is computed once, so the phone number and password come from the same
		// entry in the accounts list.
		int temp = AppConfig.getIndex(owner.activity);
		params.put("CYMUsersPhoneNumber", owner.activity.application.accounts.get(temp).get("phonenumber"));
		params.put("CYMUsersPassword", owner.activity.application.accounts.get(temp).get("password"));
		params.put("CYMMerchantId", owner.activity.shopId);
		// The result string is passed on unparsed; FavoriteResultHandler decides what "1", "-1",
		// "-2" and other values mean.
		String result = HttpUtils.request(AppConfig.addCollectMerchantUrl, 
				params, AppConfig.charset);
		Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
}
