/*
 * Timer task that on each tick hands a ProgressUiTask to the activity's UI thread. TimerTask.run
 * executes on the Timer's own background thread, where views must not be touched.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ChatActivity adapter;

    ProgressTimerTask(ChatActivity chatActivity, ItemViewHolder holder, EMMessage message, Timer timer) {
        super();
        adapter = chatActivity;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The timer is passed on so the UI task can cancel it once the message reaches a final
        // status.
        adapter.activity.runOnUiThread(new ProgressUiTask(this, holder, message, timer));
    }

    private final ItemViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
}
