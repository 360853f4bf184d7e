/*
 * Background job that posts the cancel-order request. It collects the current account's phone
 * number and password and the order number from the activity's intent. It sends them to the fabric
 * order endpoint and hands the raw response string to the result handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CancelOrderRequestTask implements Runnable {

	final CancelOrderCallback callback;
    private final Handler handler;

	CancelOrderRequestTask(CancelOrderCallback callback, Handler handler) {
                this.callback = callback;
                this.handler = handler;
        }

	@Override
        public void run() {
                Map<String, String> params = new HashMap<String, String>();
                // The Item value is what separates this request from the delete request, which
                // goes to the same URL with the same other fields.
                params.put("Item", "GP");
                params.put("CYMUsersPhoneNumber", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("phonenumber"));
                params.put("CYMUsersPassword", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("password"));
                params.put("NewCYMUsersFabricOrderNumber", callback.listener.activity.intent.getStringExtra("NewCYMUsersFabricOrderNumber"));

                // HttpUtils.request returns the body directly, so this thread waits for it; that
                // wait is why the task runs on its own thread and not the UI thread.
                String response = HttpUtils.request(AppConfig.fabricOrderAltUrl, params, AppConfig.charset);
                Message msg = new Message();
                msg.obj = response;
                handler.sendMessage(msg);
        }
}
