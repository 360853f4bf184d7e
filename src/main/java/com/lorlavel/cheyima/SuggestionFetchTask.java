/*
 * Background half of the suggestion lookup: sends the keyword field's current text as UsersText
 * and passes the raw response string to SuggestionHandler as the message object.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class SuggestionFetchTask implements Runnable {
    final SearchTextWatcher owner;
    private final Handler handler;


    SuggestionFetchTask(SearchTextWatcher owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        // The text is read when this thread runs, so it may already differ from the edit that
        // started it.
        map.put("UsersText", owner.activity.keywordEdit.getText().toString());
        String response = HttpUtils.request(AppConfig.usersTextSelectLikeAllUrl, map, AppConfig.charset);
        Message msg = new Message();
        msg.obj = response;
        handler.sendMessage(msg);
    }
}
