/*
 * Sends an update of an existing shipping address off the main thread. run() collects the
 * account's phone number and password from the application's account map at userId, the three
 * edited fields and the activity's addressId. It posts them with Item "U" to the shipping-address
 * URL and passes the raw response string to the handler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AddressEditRequestTask implements Runnable
{
	final AddressEditClickListener listener;
	private final Handler handler;

	AddressEditRequestTask(
			final AddressEditClickListener owner, Handler hander)
	{
		super();
		listener = owner;
		handler = hander;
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
		params.put("Item", "U");
		params.put("CYMUsersShippingName", listener.activity.nameEdit
				.getText().toString());
		params.put("CYMUsersShippingTelPhone", listener.activity.phoneEdit
				.getText().toString());
		params.put("CYMUsersShippingAddressName", listener.activity.addrEdit
				.getText().toString());
		// The id tells the server which saved address to overwrite; the add request has no such
		// field.
		params.put("CYMUsersShippingAddressId", listener.activity.addressId);
		String jsonString = HttpUtils.request(AppConfig.shippingAddressUrl, params,
				AppConfig.charset);
		Message msg = new Message();
		msg.obj = jsonString;
		handler.sendMessage(msg);
	}
}
