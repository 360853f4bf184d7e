/*
 * Background job that posts a QueryUserRedPacket request to the red-packet URL. It sends the phone
 * number and password of the account stored in app.accounts at the key activity.screenWidth. The
 * raw reply is sent to the activity's handler as msg.obj.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class HongBaoQueryTask implements Runnable {
	final HongBaoActivity activity;

	HongBaoQueryTask(HongBaoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Item", "QueryUserRedPacket");
		map.put("CYMUsersPhoneNumber",
				activity.app.accounts.get(activity.screenWidth).get(
						"phonenumber"));
		map.put("CYMUsersPassword",
				activity.app.accounts
						.get(activity.screenWidth)
						.get("password"));
		String str = HttpUtils.post(
				AppConfig.queryRobRedPacketUrl, map,
				AppConfig.charset);
		Message msg = new Message();
		msg.obj = str;
		activity.handler.sendMessage(msg);
	}
}
