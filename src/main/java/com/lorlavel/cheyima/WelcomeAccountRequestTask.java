/*
 * Checks a stored account against the login URL in the background. run() takes the phone number
 * and password of the account at userIndex from the application's account map, posts them with
 * HttpUtils.request, and sends the raw response string to activity.jumpHandler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class WelcomeAccountRequestTask implements Runnable
{
	final WelcomeActivity activity;
	private final int userIndex;

	WelcomeAccountRequestTask(final WelcomeActivity owner, int userId)
	{
		super();
		activity = owner;
		userIndex = userId;
	}

	@Override
	public void run()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMUsersPhoneNumber",
				activity.application.accounts.get(userIndex).get("phonenumber"));
		params.put("CYMUsersPassword",
				activity.application.accounts.get(userIndex).get("password"));
		String result = HttpUtils.request(AppConfig.loginWrongFirstTimeUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		activity.jumpHandler.sendMessage(msg);
	}
}
