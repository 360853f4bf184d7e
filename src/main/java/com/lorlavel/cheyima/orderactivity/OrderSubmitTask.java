/*
 * Background job that posts an order number, a stored position, and the current account's phone
 * number and password to the VIP query URL. It delivers the raw response as the obj of a Message
 * on the given handler. Because the job runs off the UI thread, the handler is the only way the
 * result gets back to the activity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.storage2.AccountFieldKeys;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitTask implements Runnable {
	final CYMPackageMBInfoActivity activity;
	private final String fabricOrderNumberStr;
	private final Handler myHandlerA;

	OrderSubmitTask(CYMPackageMBInfoActivity paramCYMPackageMBInfoActivity,
			String paramString, Handler paramHandler) {
		this.activity = paramCYMPackageMBInfoActivity;
		this.fabricOrderNumberStr = paramString;
		this.myHandlerA = paramHandler;
	}

	public void run() {

		Map<String, String> localMap = new HashMap<String, String>();
		localMap.put("NewCYMUsersFabricOrderNumber", this.fabricOrderNumberStr);
		// fall back to a fixed position when no usable location is stored
		localMap.put("X",
				activity.demoApplication.settings.get("person_X") != null
						&& activity.demoApplication.settings.get("person_X").length() >= 8
						? activity.demoApplication.settings.get("person_X")
						: "39840576");
		// Same rule as X: the stored value is sent only when present and at least 8 characters
		// long; otherwise the fixed value is sent.
		localMap.put("Y",
				activity.demoApplication.settings.get("person_Y") != null
						&& activity.demoApplication.settings.get("person_Y").length() >= 8
						? activity.demoApplication.settings.get("person_Y")
						: "116286842");
		// statusBarHeight is the index into the accounts list here, and the same index picks the
		// phone number on the next line.
		localMap.put("CYMUsersPassword", activity.demoApplication.accounts.get(activity.statusBarHeight).get(AccountFieldKeys.PASSWORD_KEY));
		localMap.put("CYMUsersPhoneNumber", activity.demoApplication.accounts.get(activity.statusBarHeight).get(AccountFieldKeys.PHONE_NUMBER_KEY));
		String str = HttpUtils.post(AppConfig.userQueryVipServerUrl, localMap, AppConfig.charset);
		// No what field is set, so the handler receives what 0 and only the response string in
		// obj.
		Message localMessage = new Message();
		localMessage.obj = str;
		this.myHandlerA.sendMessage(localMessage);
	}
}
