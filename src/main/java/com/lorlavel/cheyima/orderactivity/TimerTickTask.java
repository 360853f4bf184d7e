/*
 * On each Timer tick, sends a Message with obj 0 to the handler, so work triggered by the tick
 * runs on the handler's thread rather than the Timer's background thread.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

    final RepairShopActivity activity;
    private final Handler handler;

    TimerTickTask(RepairShopActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = 0;
        handler.sendMessage(msg);
    }
}
