/*
 * Marks a row's send as failed. It hides the progress bar and text (8 is View.GONE), shows the
 * status icon (0 is View.VISIBLE), and shows a short toast joining the send-fail and
 * connection-failure strings. The strings come from the activity reached through the callback's
 * adapter.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.Toast;

import com.lorlavel.cheyima.R;

class SendErrorRunnable
  implements Runnable
{
  private final ItemViewHolder holder;
  final SendWithProgressCallback callback;

  SendErrorRunnable(SendWithProgressCallback paramSendMessageCallback2, ItemViewHolder paramItemViewHolder)
  {
    this.callback = paramSendMessageCallback2;
    this.holder = paramItemViewHolder;
  }

  @Override
  public void run()
  {
    this.holder.progressBar.setVisibility(8);
    this.holder.messageText.setVisibility(8);
    this.holder.statusIcon.setVisibility(0);
    Toast.makeText(this.callback.adapter.activity, this.callback.adapter.activity.getString(R.string.send_fail) + this.callback.adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
  }
}
