/*
 * Background job that requests item SNew from the horseLampUrl endpoint. It posts the unparsed
 * response string to the given Handler, whose handleMessage then runs on that Handler's thread.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class NewItemQueryTask implements Runnable {

    final NearbyMerchantFragment owner;
    
    private final Handler replyHandler;

    NewItemQueryTask(final NearbyMerchantFragment owner, final Handler responseListener) {
        this.owner = owner;
        this.replyHandler = responseListener;
    }

    @Override
    public void run() {
        final Map<String, String> queryArgs = new HashMap<String, String>();
        queryArgs.put("Item", "SNew");
        final String jsonString = HttpUtils.request(AppConfig.horseLampUrl, queryArgs, AppConfig.charset);
        final Message msg = new Message();
        // The body goes out as msg.obj unchanged; deciding whether it is usable is left entirely
        // to the receiving Handler.
        msg.obj = jsonString;
        this.replyHandler.sendMessage(msg);
    }
}
