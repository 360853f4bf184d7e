/*
 * Sends a shipping-address request with Item D for the activity's addressId, using the phone
 * number and password stored in app.accounts under userId. It reaches the activity through the
 * submitting click listener. The raw reply is posted to the handler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class UserAddressRequestTask implements Runnable
{
	final AddressSubmitClickListener host;
	private final Handler handler;

	UserAddressRequestTask(AddressSubmitClickListener host, Handler handler)
	{
		this.host = host;
		this.handler = handler;
	}

	public void run()
	{
		Map params = new HashMap();
		// app.accounts must hold an entry for userId, because get is chained with no null check.
		params.put("CYMUsersPhoneNumber", this.host.activity.app.accounts.get(this.host.activity.userId).get("phonenumber"));
		params.put("CYMUsersPassword", this.host.activity.app.accounts.get(this.host.activity.userId).get("password"));
		params.put("Item", "D");
		params.put("CYMUsersShippingAddressId", this.host.activity.addressId);
		String result = HttpUtils.request(AppConfig.shippingAddressUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
