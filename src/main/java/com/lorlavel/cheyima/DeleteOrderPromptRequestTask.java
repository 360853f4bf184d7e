/*
 * Runs the delete request for the prompt-based flow off the UI thread. It builds the same form as
 * DeleteOrderRequestTask: Item D, the account credentials and the order number from the activity's
 * intent. It posts the form to the fabric order endpoint and passes the raw response to
 * DeleteOrderPromptResultHandler as msg.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteOrderPromptRequestTask implements Runnable {
	
	final DeleteOrderPromptCallback callback;
    private final Handler handler;

	DeleteOrderPromptRequestTask(DeleteOrderPromptCallback callback, Handler handler) {
                this.callback = callback;
                this.handler = handler;
        }
	
	@Override
        public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Item", "D");
                // Credentials come from the account picked by AppConfig.getIndex.
                params.put("CYMUsersPhoneNumber", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("phonenumber"));
                params.put("CYMUsersPassword", callback.listener.activity.app.accounts.get(AppConfig.getIndex(callback.listener.activity)).get("password"));
                params.put("NewCYMUsersFabricOrderNumber", callback.listener.activity.intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
                
                // HttpUtils.request returns the body directly, so this thread waits for the
                // server; that is why the task runs on its own thread rather than the UI thread.
                String response = HttpUtils.request(AppConfig.fabricOrderAltUrl, params, AppConfig.charset);
                Message msg = new Message();
                msg.obj = response;
                handler.sendMessage(msg);

        }
}
