/*
 * Builds the form for adding a shipping address and posts it off the main thread. run() takes the
 * signed-in account's phone number and password from the application's account map at the
 * activity's userId. It adds the three text fields with Item set to "I", sends them with
 * HttpUtils.request, and hands the raw response string to the given Handler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AddressAddRequestTask implements Runnable
{
	final AddressAddSubmitListener listener;
	private final Handler handler;

	AddressAddRequestTask(
			final AddressAddSubmitListener owner,
			Handler handlrer)
	{
		super();
		listener = owner;
		handler = handlrer;
	}

	@Override
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMUsersPhoneNumber",
				listener.activity.app.accounts.get(listener.activity.userId)
						.get("phonenumber"));
		params.put("CYMUsersPassword",
				listener.activity.app.accounts.get(listener.activity.userId)
						.get("password"));
		// Item "I" marks an insert; the edit request sends "U" plus an address id to the same URL.
		params.put("Item", "I");
		params.put("CYMUsersShippingName", listener.activity.nameEdit
				.getText().toString());
		params.put("CYMUsersShippingTelPhone", listener.activity.phoneEdit
				.getText().toString());
		params.put("CYMUsersShippingAddressName", listener.activity.addrEdit
				.getText().toString());
		
		String jsonString = HttpUtils.request(AppConfig.shippingAddressUrl, params,
				AppConfig.charset);
		Message msg = new Message();
		msg.obj = jsonString;
		handler.sendMessage(msg);
	}
}
