/*
 * Registers a chat account through EMChatManager for the given phone number, using the
 * chat_msg_password string resource as its password. Failures are only printed as a stack trace.
 */
package com.lorlavel.cheyima;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class CreateChatAccountRunnable implements Runnable {
    private final String phone;
    final PasswordFoundBackActivity activity;

    CreateChatAccountRunnable(PasswordFoundBackActivity activity,String phone) {
        this.activity= activity;
        this.phone=phone;
    }

    public void run() {
        try {
            EMChatManager.getInstance().createAccountOnServer(phone,activity.getString(R.string.chat_msg_password));
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
