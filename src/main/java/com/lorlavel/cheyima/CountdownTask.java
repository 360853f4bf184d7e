/*
 * Timer tick that decrements the activity's counter i and posts the new value to the handler.
 * Starting from 60, successive ticks post 59, 58 and so on down to 0.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PasswordFoundBackActivity activity;
    private final Handler handler;

    CountdownTask(PasswordFoundBackActivity activity,Handler handler){
        super();
        this.activity=activity;
        this.handler=handler;

    }
    @Override
    public void run() {
        activity.i--;
        Message msg = new Message();
        msg.obj = activity.i;
        handler.sendMessage(msg);
    }
}
