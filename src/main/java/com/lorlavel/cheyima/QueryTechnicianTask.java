/*
 * Sends a technician lookup request using the logged-in account's phone number and password, then
 * posts the raw response string to the given Handler as msg.obj. The account is picked from the
 * app's accounts list by AppConfig.getIndex.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QueryTechnicianTask implements Runnable {
    final NewMessageReceiver receiver;
    private final String phone;
    private final Handler handler;

    QueryTechnicianTask(NewMessageReceiver receiver, String phone, Handler handler) {
        this.receiver = receiver;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("Item", "QueryCYMTechnicianSoleFromCheyimaUsers");
        // Every "mechanic" substring is removed from the chat ID. For example, "mechanic123"
        // becomes "123".
        params.put("TechnicianPhone", phone.replace("mechanic", ""));
        // This entry and the password must come from the same accounts entry. Both use the same
        // getIndex result.
        params.put("CYMUsersPhoneNumber", receiver.activity.app.accounts.get(AppConfig.getIndex(receiver.activity)).get("phonenumber"));
        params.put("CYMUsersPassword", receiver.activity.app.accounts.get(AppConfig.getIndex(receiver.activity)).get("password"));
        // The request runs in run(), so the calling thread waits for the response before the
        // message is sent.
        String result = HttpUtils.request(AppConfig.technicianAltUrl, params, AppConfig.charset);
        Message msg = new Message();
        msg.obj = result;
        // The message has no what value set, so the receiving handler tells it apart only by obj.
        handler.sendMessage(msg);
    }
}
