/*
 * Sends the password reset request off the UI thread and posts the raw reply to the handler. The
 * request is built from the phone and code extras of the activity's intent and the MD5 of
 * confirmEdit.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;
import com.lorlavel.cheyima.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class PasswordResetRunnable implements Runnable {

    private final Handler handler;
    final SubmitPasswordClickListener listener;

    PasswordResetRunnable(SubmitPasswordClickListener listener, Handler handler) {
        this.listener= listener;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("CYMUsersPhoneNumber", listener.activity.intent.getStringExtra("phonenumb"));
        params.put("Ran", listener.activity.intent.getStringExtra("identifyingcode"));
        // confirmEdit is enough here because SubmitPasswordClickListener starts this runnable only
        // after both password fields match.
        params.put("CYMUsersPassword", Md5Util.md5(listener.activity.confirmEdit.getText().toString()));
        String callbackStr = HttpUtils.request(AppConfig.takeItBackUrl, params, AppConfig.charset);
        System.out.println(">>>>>>>"+callbackStr);
        // The reply is posted even when it is null; PasswordResetHandler treats anything other
        // than "1" as a failure.
        Message msg = new Message();
        msg.obj = callbackStr;
        handler.sendMessage(msg);
    }
}
