/*
 * Background runnable for the delete-order flow started by DeleteOrderCallback. It sends Item D,
 * the current account's phone number and password, and the order number from the intent to the
 * fabric order endpoint. It then posts the response string to DeleteOrderResultHandler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteOrderRequestTask implements Runnable {

	final DeleteOrderCallback callback;
    private final Handler handler;

    DeleteOrderRequestTask(DeleteOrderCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "D");
		// AppConfig.getIndex selects which entry of app.accounts supplies the credentials; the
		// same lookup is made again for the password.
		params.put("CYMUsersPhoneNumber", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("phonenumber"));
		params.put("CYMUsersPassword", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("password"));
		params.put("NewCYMUsersFabricOrderNumber", callback.listener.activity.intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
		
		// The call returns the body directly, so this worker thread waits here and the UI thread
		// stays free.
		String response = HttpUtils.request(AppConfig.fabricOrderAltUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = response;
		handler.sendMessage(msg);
		
	}
}
