/*
 * Handles a chat disconnect on the UI thread. For error -1014 it closes all tracked activities,
 * then shows a one-button dialog whose press logs out and exits through LogoutExitCallback. Any
 * other code is only logged.
 */
package com.lorlavel.cheyima;

import android.util.Log;

import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;

class DisconnectHandlingTask implements Runnable {
    final ConnectionStateListener connectionListener;
    private final int errorCode;

    DisconnectHandlingTask(ConnectionStateListener connectionListener, int errorCode) {
        this.connectionListener = connectionListener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // -1014: the account was logged in on another device
        if (errorCode == -1014) {
            Log.d("appchat", "账号已在其他设备登陆");
            // The dialog below is attached to the listener's activity, which is called after
            // finishAll.
            SysApplication.getInstance().finishAll();
            DialogFactory.showSingleButtonDialog(connectionListener.activity,
                    "该账号已在其他设备登陆，应用即将退出！",
                    new LogoutExitCallback(this));
        } else {
            // Only a log entry is written, so the app keeps running while disconnected.
            Log.d("appchat", "连接不到聊天服务器");
        }
    }
}
