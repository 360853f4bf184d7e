/*
 * Background request that sends the activity's merchantName to the order-serve endpoint, signed
 * with the phone number and password of the currently selected account, and posts the raw reply to
 * the handler passed in at construction.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CompanyNameRequest implements Runnable {

    private final Handler handler;
    final NewCYMActivity activity;

    CompanyNameRequest(NewCYMActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("Item", "SoleTechnicianCompanyNameNow");
        params.put("CompanyNameNow", activity.merchantName);
        // Both credentials come from the same account entry, picked by AppConfig.getIndex on the
        // activity.
        params.put("CYMUsersPhoneNumber", activity.app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
        params.put("CYMUsersPassword", activity.app.accounts.get(AppConfig.getIndex(activity)).get("password"));
        String obj = HttpUtils.request(
                AppConfig.usersOrderServeUrl, params, AppConfig.charset);
        Message msg = new Message();
        msg.obj = obj;
        // The what field is left at its default of 0.
        handler.sendMessage(msg);
    }
}
