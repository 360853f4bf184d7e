/*
 * Runnable that asks deleteCollectMerchantUrl to act on one merchant, sending the account's phone
 * number and password together with the item's shopId. It posts the raw reply to the handler as
 * Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class MerchantFetchTask implements Runnable {
    final MySelectActivity activity;
    private final SelectItem item;
    private final Handler handler;
    
    MerchantFetchTask(MySelectActivity myselectactivity, SelectItem stringitem, Handler handler) {
        activity = myselectactivity;
        item = stringitem;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Map<String, String> arraymapstringstring = new HashMap<String, String>();
        // The account is looked up in app.accounts using the activity's screenWidth field as the
        // index, the same one for both phone number and password. An index outside the list throws
        // before any request is sent.
        arraymapstringstring.put("CYMUsersPhoneNumber", activity.app.accounts.get(activity.screenWidth).get("phonenumber"));
        arraymapstringstring.put("CYMUsersPassword", activity.app.accounts.get(activity.screenWidth).get("password"));
        arraymapstringstring.put("CYMMerchantId", item.shopId);
        String response = HttpUtils.request(AppConfig.deleteCollectMerchantUrl, arraymapstringstring, AppConfig.charset);
        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }
}
