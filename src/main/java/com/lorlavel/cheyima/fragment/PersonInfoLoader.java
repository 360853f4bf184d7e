/*
 * Runs on a background thread to get the profile JSON and post it to the handler as msg.obj. It
 * asks the server, sending the account's phone number and password, when no cached MyPersonInfo of
 * ten or more characters exists or when GETPERSONINFOAGAIN is "1". Otherwise it replays the cached
 * text.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PersonInfoLoader implements Runnable {
	final PersonInfoFragment fragment;
	private final Handler handler;

	PersonInfoLoader(PersonInfoFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {

		String result = ""; 
		if (this.fragment.application.settings.get("MyPersonInfo")==null
				||this.fragment.application.settings.get("MyPersonInfo").length()<10
				||(this.fragment.application.settings.get("GETPERSONINFOAGAIN")!=null
				&&this.fragment.application.settings.get("GETPERSONINFOAGAIN").equals("1"))) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("CYMUsersPhoneNumber", this.fragment.application.accounts.get(this.fragment.userIndex).get("phonenumber"));
			map.put("CYMUsersPassword", this.fragment.application.accounts.get(this.fragment.userIndex).get("password"));
			result = HttpUtils.request(AppConfig.userManageCarManageUrl,map, AppConfig.charset);
			// A null or short reply is posted but not cached, so the next run asks the server
			// again.
			if (result!=null&&result.length()>10) {
				this.fragment.application.settings.put("MyPersonInfo", result);
			}
			System.out.println(">>>>>>>>>>>>"+result);
		}else {
			result=this.fragment.application.settings.get("MyPersonInfo");
		}

		// The message is sent on every run, so the handler can close the loading dialog and report
		// an empty reply.
		Message msg=new Message();
		msg.obj = result;
		handler.sendMessage(msg);

	}
}
