/*
 * Background job that sends the current account's phone number and MD5 hashes of the old and new
 * passwords to the password-update endpoint, then posts the raw reply to the Handler. It reads the
 * input fields and the accounts list from ChangePasswordFragment on the worker thread.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;
import com.lorlavel.cheyima.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class PasswordChangeTask implements Runnable {

    final ChangePasswordFragment owner;

    private final Handler replyHandler;

    PasswordChangeTask(final ChangePasswordFragment owner, final Handler responseListener) {
        this.owner = owner;
        this.replyHandler = responseListener;
    }

    @Override
    public void run() {
        // 向服务器更改新密码
        final Map<String, String> queryArgs = new HashMap<String, String>();
        // userIndex, read in bindViews, selects the logged-in entry in the app's accounts list.
        queryArgs.put("CYMUsersPhoneNumber", this.owner.app.accounts.get(this.owner.userIndex).get("phonenumber"));
        // Both passwords go into this request as MD5 hashes of the typed text, not as plain text.
        queryArgs.put("CYMUsersPassword", Md5Util.md5(this.owner.oldPasswordInput.getText().toString()));
        queryArgs.put("CYMUsersPasswordNew", Md5Util.md5(this.owner.newPasswordInput.getText().toString()));
        final String responseString = HttpUtils.request(AppConfig.userUpdatePasswordUrl, queryArgs, AppConfig.charset);
        final Message msg = new Message();
        msg.obj = responseString;
        this.replyHandler.sendMessage(msg);
    }
}
