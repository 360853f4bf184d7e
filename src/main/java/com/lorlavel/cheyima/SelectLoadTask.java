/*
 * Runnable that supplies the collected-merchant list to the handler, taking it from the cache in
 * app.settings when allowed and from selectCollectMerchantUrl otherwise.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SelectLoadTask implements Runnable {
    final MySelectActivity activity;
    private final Handler handler;
    
    SelectLoadTask(MySelectActivity myselectactivity, Handler handler) {
        activity = myselectactivity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        String data;
        // The cached MySelect value is used unless MySelect_code is "1". E.g. a cached value with
        // a null or "0" code uses the cache, while a code of "1" forces a request.
        if (activity.app.settings.get("MySelect") != null  && (activity.app.settings.get("MySelect_code") == null || !activity.app.settings.get("MySelect_code").equals("1"))) {
            data = activity.app.settings.get("MySelect");
        } else {
            Map<String, String> arraymapstringstring = new HashMap<String, String>();
            // timeout holds the account index from AppConfig.getIndex, and it is used for both
            // credentials.
            int timeout = AppConfig.getIndex(activity);
            arraymapstringstring.put("CYMUsersPhoneNumber", activity.app.accounts.get(timeout).get("phonenumber"));
            arraymapstringstring.put("CYMUsersPassword", activity.app.accounts.get(timeout).get("password"));
            data = HttpUtils.request(AppConfig.selectCollectMerchantUrl, arraymapstringstring, AppConfig.charset);
            // Only replies longer than 10 characters are cached, so a short code such as "-1" is
            // passed on but not stored. The MySelect_code flag is not changed here.
            if (data.length() > 10) {
                activity.app.settings.put("MySelect", data);
            }
        }
        Message message = new Message();
        message.obj = data;
        handler.sendMessage(message);
    }
}
