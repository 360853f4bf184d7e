/*
 * Queries the goods on a member card order on a worker thread, using the current account's
 * credentials and the stored location, and posts the raw reply to DismissDialogListener.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Message;

import com.lorlavel.cheyima.storage2.AccountFieldKeys;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按会员卡订单号查询卡内商品，回复交给 DismissDialogListener
 */
class MemberCardLoadTask implements Runnable {

	final PackageDetailsActivity activity;
	private final String orderNumber;
	private final DismissDialogListener listener;

	MemberCardLoadTask(PackageDetailsActivity activity, String orderNumber, DismissDialogListener listener) {
		this.activity = activity;
		this.orderNumber = orderNumber;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The account is the element of application.accounts at AppConfig.getIndex, so that index
		// must be valid.
		Map<String, String> account = activity.application.accounts.get(AppConfig.getIndex(activity));
		Map<String, String> params = new HashMap<String, String>();
		params.put("NewCYMUsersFabricOrderNumber", orderNumber);
		params.put("CYMUsersPhoneNumber", account.get(AccountFieldKeys.PHONE_NUMBER_KEY));
		params.put("CYMUsersPassword", account.get(AccountFieldKeys.PASSWORD_KEY));
		// A location value that is missing or shorter than 8 characters is replaced by fixed
		// defaults, the same rule ComboLoadTask uses.
		params.put("X", activity.application.settings.get("person_X") != null
				&& activity.application.settings.get("person_X").length() >= 8
				? activity.application.settings.get("person_X") : "39840576");
		params.put("Y", activity.application.settings.get("person_Y") != null
				&& activity.application.settings.get("person_Y").length() >= 8
				? activity.application.settings.get("person_Y") : "116286842");
		Message msg = new Message();
		// post blocks this worker thread, and the listener then handles the reply on its own
		// thread.
		msg.obj = HttpUtils.post(AppConfig.userQueryVipServerUrl, params, AppConfig.charset);
		listener.sendMessage(msg);
	}
}
