/*
 * Requests a password-reset verification code for the number in phoneEdit, off the UI thread. It
 * posts the raw reply string to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RequestCodeRunnable implements Runnable {

    private final Handler handler;
    final SendCodeClickListener listener;
    RequestCodeRunnable(SendCodeClickListener listener,Handler handler){
        this.listener=listener;
        this.handler=handler;
    }


    public void run() {

        Map<String, String> params;
        params = new HashMap<String, String>();
        // The phone text is read when the thread runs, after SendCodeClickListener has checked
        // that it is not empty.
        params.put("TelPhone",listener.activity.phoneEdit.getText().toString());
        String callbackStr = HttpUtils.request(AppConfig.takeItBackSendPasswordCodeUrl, params,AppConfig.charset);
        Message msg = new Message();
        msg.obj = callbackStr;
        handler.sendMessage(msg);
    }
}
