/*
 * Runs on a worker thread. It posts the default account's phone number and password, with Item set
 * to "S", to the shipping-address endpoint. The raw response string then goes to the given Handler
 * as Message.obj, to be read on that Handler's thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AddressFetcher implements Runnable
{
	 
	private final Handler handler;
	final AddressManageActivity activity;
	
	AddressFetcher(AddressManageActivity activity, Handler pHandler)
    {
		this.activity = activity;
    	this.handler= pHandler;
    }
	
	@Override
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		// Both credentials are read through activity.defaultUserId, so that id must already select
		// an entry in activity.app.accounts when run starts.
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(activity.defaultUserId).get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(activity.defaultUserId).get("password"));
		params.put("Item", "S");
		String result = HttpUtils.request(AppConfig.shippingAddressUrl, params, AppConfig.charset);
		Message message = new Message();
		message.obj = result;
		handler.sendMessage(message);
	}
	
	
}
