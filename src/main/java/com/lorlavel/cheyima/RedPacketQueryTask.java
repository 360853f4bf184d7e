/*
 * Queries the user's red packets in the background. run() sends Item "QueryUserRedPacket" with the
 * phone number and password of the account at index activity.screenWidth to the red-packet URL,
 * and posts the raw response string to activity.handler.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RedPacketQueryTask implements Runnable
{
	final VoucherActivity activity;
	
	RedPacketQueryTask(final VoucherActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "QueryUserRedPacket");
		params.put("CYMUsersPhoneNumber",activity.application.accounts.get(activity.screenWidth).get("phonenumber"));
		params.put("CYMUsersPassword",activity.application.accounts.get(activity.screenWidth).get("password"));
		String result = HttpUtils.request(AppConfig.queryRobRedPacketUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
