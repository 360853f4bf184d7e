/*
 * Updates a chat row after a send. It hides the text for video messages, shows a short failure
 * toast when the status is FAIL, and in every case asks the activity to redraw its list.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.lorlavel.cheyima.R;

class MessageStatusRunnable
  implements Runnable
{
  private final EMMessage message;
  private final ItemViewHolder holder;
  final ChatActivity adapter;

  MessageStatusRunnable(ChatActivity paramChatActivity, EMMessage paramEMMessage, ItemViewHolder paramItemViewHolder)
  {
    this.adapter = paramChatActivity;
    this.message = paramEMMessage;
    this.holder = paramItemViewHolder;
  }

  @Override
  public void run()
  {
    if (this.message.getType() == EMMessage.Type.VIDEO)
      this.holder.messageText.setVisibility(8);
    if (this.message.status != EMMessage.Status.SUCCESS && this.message.status == EMMessage.Status.FAIL)
      Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.send_fail) + this.adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
    this.adapter.notifyDataSetChanged();
  }
}
