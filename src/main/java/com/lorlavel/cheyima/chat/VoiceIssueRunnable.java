/*
 * Reports a voice question to the server: it reads the current account's phone number and
 * password, posts them with a fixed issue text to the push URL, and hands the response string to
 * the given handler as the message's obj.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class VoiceIssueRunnable implements Runnable {
    final ChatActivity owner;
    private final Handler handler;

    VoiceIssueRunnable(ChatActivity chatActivity, Handler handler) {
        this.owner = chatActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The index from AppConfig picks which stored account's credentials are sent.
        int current = AppConfig.getIndex(owner.context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Issue", "Issue");
        params.put("CYMUsersPhoneNumber", owner.userInfo.accounts.get(current).get("phonenumber"));
        params.put("CYMUsersPassword", owner.userInfo.accounts.get(current).get("password"));
        params.put("IssueMessage", "用户发送了一条语音提问！");
        String s = HttpUtils.request(AppConfig.pushUserNewsUrl, params, AppConfig.charset);
        Message message = new Message();
        message.obj = s;
        handler.sendMessage(message);

    }
}
