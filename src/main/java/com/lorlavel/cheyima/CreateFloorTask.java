/*
 * Posts a new reply floor under the thread identified by fkey, using the active account's phone
 * number and password and the text in the activity's input field. It runs on a worker thread
 * started by ReplySubmitListener, and the raw server reply is handed to the handler, which
 * ReplySubmitListener creates as a ReplyResultHandler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CreateFloorTask implements Runnable {

	final ReplySubmitListener submitListener;
	private final String fkey;
	private final Handler handler;

	CreateFloorTask(ReplySubmitListener submitListener, String fkey, Handler handler) {
		this.submitListener = submitListener;
		this.fkey = fkey;
		this.handler = handler;
	}

	@Override
	public void run() {
			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("Item", "Create");
			// The phone number is read once into telephone because it is sent as is and again in
			// masked form below.
			String telephone = submitListener.activity.application.accounts.get(AppConfig.getIndex(submitListener.activity)).get("phonenumber");
			params1.put("CYMUsersPhoneNumber", telephone);
			params1.put("CYMUsersPassword", submitListener.activity.application.accounts.get(AppConfig.getIndex(submitListener.activity)).get("password"));
			params1.put("FKEY", fkey);
			params1.put("DetailedMessageReturn", submitListener.activity.inputField.getText().toString());
			// mask digits 3..6 of the phone number
			params1.put("ActiveTelPhone", telephone.substring(0, 3) + "****" + telephone.substring(7));// 创建楼层
			String result1 = HttpUtils.postRequest(AppConfig.messageInteractiveReturnAltUrl, params1, AppConfig.charset);

			System.out.println(">>>>>>>>>>创建楼层："+result1);
			// msg.obj carries the unparsed response string; ReplyResultHandler counts only exactly
			// "true" as success.
			Message msg = new Message();
			msg.obj = result1;
			handler.sendMessage(msg);
	}

}
