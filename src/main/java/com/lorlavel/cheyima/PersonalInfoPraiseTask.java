/*
 * Background job that praises the item named by key. It sends Item Praise with the stored
 * account's phone number and password to crowdMessageUrl, then hands the raw reply string to the
 * handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PersonalInfoPraiseTask implements Runnable{
	final UserPersonalInfoActivity activity;
	private final String key;
	private final Handler handler;
	PersonalInfoPraiseTask(UserPersonalInfoActivity userInfoActivity, String key, Handler handler){
		this.activity=userInfoActivity;
		this.key=key;
		this.handler=handler;
	}

	@Override
	public void run() {
		Map<String,String> params=new HashMap<String, String>();
		params.put("Item", "Praise");
		// The credentials are the account found by the AppConfig.getIndex key.
		params.put("CYMUsersPhoneNumber",activity.application.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.application.accounts.get(AppConfig.getIndex(activity)).get("password"));
		params.put("KEY", key);
		// request returns the reply synchronously, so it waits on the network and run must not be
		// called on the main thread.
		String result = HttpUtils.request(AppConfig.crowdMessageUrl,params,AppConfig.charset);
		
		// The message carries no what code, and the handler reads only obj.
		Message msg = new Message();
		msg.obj = result;
		// The handler treats "true" as a successful praise and anything else as "already praised".
		handler.sendMessage(msg);
	}
}
