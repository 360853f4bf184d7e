/*
 * Gets the car-info reply off the main thread and hands it to the handler as msg.obj. A cached
 * MyPersonInfo of at least 10 characters is reused unless MYCAR_UPDATA is "true"; otherwise the
 * account's phone number and password are posted, and a reply longer than 10 characters replaces
 * the cache.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class PersonInfoRunnable implements Runnable {
	final CarInfoFragment owner;
	private final Handler handler;

	PersonInfoRunnable(CarInfoFragment owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 子线程
		String myinfo_str;
		if (owner.app.settings.get("MyPersonInfo") != null
				&& owner.app.settings.get("MyPersonInfo").length() >= 10
				&& !owner.app.settings.get("MYCAR_UPDATA").equals("true")) {

			myinfo_str = owner.app.settings.get("MyPersonInfo");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("CYMUsersPhoneNumber", owner.app.accounts.get(owner.userIndex).get(
					"phonenumber"));
			map.put("CYMUsersPassword", owner.app.accounts.get(owner.userIndex).get(
					"password"));
			myinfo_str = HttpUtils.post(AppConfig.userManageCarManageUrl,
					map, AppConfig.charset);
			if (myinfo_str != null && myinfo_str.length() > 10) {
				owner.app.settings.put("MyPersonInfo", myinfo_str);
				if (owner.app.settings.get("MYCAR_UPDATA").equals("false")) {

				}
			}
		}
		// The reply is sent as it came, cached or fresh; CarInfoHandler decides whether it counts
		// as a success.
		Message msg = new Message();
		msg.obj = myinfo_str;
		handler.sendMessage((msg));
	}
}
