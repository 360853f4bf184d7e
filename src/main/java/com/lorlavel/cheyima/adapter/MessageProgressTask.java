/*
 * Timer task that on each tick hands an ImageProgressUpdateRunnable, with the row holder, message
 * and timer, to the activity's UI thread, because Android views may only be touched from that
 * thread.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class MessageProgressTask extends TimerTask {
  final ChatActivity adapter;
  private final ItemViewHolder holder;
  private final EMMessage message;
  private final Timer timer;

  MessageProgressTask(ChatActivity messageAdapter, ItemViewHolder holder, EMMessage message, Timer timer) {
    adapter = messageAdapter;
    this.holder = holder;
    this.message = message;
    this.timer = timer;
  }

  public void run() {
    adapter.activity.runOnUiThread(new ImageProgressUpdateRunnable(this, holder, message, timer));
  }
}
