/*
 * Per-tick UI update for a sending message. It shows the progress bar and percentage, then stops
 * the owning Timer once the message status is final.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.lorlavel.cheyima.R;

import java.util.Timer;

class ProgressUiTask implements Runnable {
    final ProgressTimerTask task;

    ProgressUiTask(ProgressTimerTask task, ItemViewHolder holder, EMMessage message, Timer timer) {
        this.task = task;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.messageText.setVisibility(View.VISIBLE);
        holder.messageText.setText(message.progress + "%");

        // Statuses other than SUCCESS and FAIL leave the timer running, so the percentage keeps
        // refreshing on each tick.
        if (message.status == EMMessage.Status.SUCCESS) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.messageText.setVisibility(View.INVISIBLE);
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.messageText.setVisibility(View.INVISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.connect_failuer_toast),
                    0).show();
            timer.cancel();
        }
    }

    private final ItemViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
}
