/*
 * Background job for one unknown sender. It queries the technician service with the current
 * account's phone number and password, then posts the response to DemoApplication's handler. The
 * response and the sender ID travel in a single Message so the handler can split them.
 */
package com.lorlavel.cheyima.application;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class TechnicianQueryTask implements Runnable {
    final DemoApplication app;

    TechnicianQueryTask(DemoApplication application, String mobile) {
        app = application;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Item", "QueryCYMTechnicianSoleFromCheyimaUsers");
        // The query uses the sender ID with "mechanic" removed, but the unchanged ID is what
        // travels back to the handler.
        params.put("TechnicianPhone",
                mobile.replace("mechanic", ""));
        params.put("CYMUsersPhoneNumber",
                app.accounts.get(
                        AppConfig.getIndex(app.instance))
                        .get("phonenumber"));
        params.put("CYMUsersPassword", app.accounts.get(
                AppConfig.getIndex(app.instance))
                .get("password"));
        String ret = HttpUtils.request(AppConfig.technicianAltUrl,
                params, AppConfig.charset);
        Message msg = new Message();
        // The raw ID is appended after the response and its length goes into arg1. The handler
        // splits obj at length minus arg1 to recover both parts.
        msg.obj = (ret + mobile);
        msg.arg1 = mobile.length();
        app.handler.sendMessage(msg);
    }

    private final String mobile;
}
