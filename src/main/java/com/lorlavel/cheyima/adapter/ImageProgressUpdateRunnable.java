/*
 * Updates one image message's progress views on each timer tick. When the message succeeds or
 * fails it cancels the timer it was given, so it stops being run. Its views are changed directly,
 * so it must run on the UI thread.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.lorlavel.cheyima.R;

import java.util.Timer;

class ImageProgressUpdateRunnable implements Runnable {
  final MessageProgressTask task;
  private final ItemViewHolder holder;
  private final EMMessage message;
  /**
   * This is the timer whose ticks run this task. Cancelling it here is the only way the updates
   * stop.
   */
  private final Timer timer;

  ImageProgressUpdateRunnable(MessageProgressTask progressTask, ItemViewHolder holder, EMMessage message, Timer timer) {
    this.task = progressTask;
    this.holder = holder;
    this.message = message;
    this.timer = timer;
  }

  public void run() {
    // The percentage is shown on every tick. Only SUCCESS or FAIL hide it and cancel the timer;
    // any other status keeps it ticking.
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.messageText.setVisibility(View.VISIBLE);
    // The text is the message's progress value with a percent sign. For example, 40 is shown as
    // "40%".
    holder.messageText.setText(message.progress + "%");

    if (message.status == EMMessage.Status.SUCCESS) {
      holder.progressBar.setVisibility(View.GONE);
      holder.messageText.setVisibility(View.GONE);
      timer.cancel();
    } else if (message.status == EMMessage.Status.FAIL) {
      holder.progressBar.setVisibility(View.GONE);
      holder.messageText.setVisibility(View.GONE);
      // On failure the status icon is shown and a toast reports it before the timer stops.
      holder.statusIcon.setVisibility(View.VISIBLE);

      Toast.makeText(
        task.adapter.activity,
        task.adapter.activity.getString(R.string.attach_file) + task.adapter.activity.getString(R.string.fail), 
        Toast.LENGTH_SHORT
      ).show();
      timer.cancel();
    }
  }
}
