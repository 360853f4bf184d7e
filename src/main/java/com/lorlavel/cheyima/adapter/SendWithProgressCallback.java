/*
 * Reports the send result and progress of one chat message to its row. refreshMessage is called
 * directly on the callback thread, with the start time given at construction.
 */
package com.lorlavel.cheyima.adapter;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * View changes are posted with runOnUiThread, so they run on the UI thread whichever thread calls
 * back.
 */
class SendWithProgressCallback
  implements EMCallBack
{
  final ChatActivity adapter;
  private final EMMessage message;
  /**
   * This is the send start time, passed unchanged to refreshMessage on both success and error.
   */
  private final long startTime;
  private final ItemViewHolder holder;

  SendWithProgressCallback(ChatActivity chatActivity, EMMessage m, long s, ItemViewHolder h)
  {
    this.adapter = chatActivity;
    this.message = m;
    this.startTime = s;
    this.holder = h;
  }

  @Override
  public void onError(int arg0, String arg1)
  {
    // Stats are reported on both error and success, timed from the same start.
    this.adapter.refreshMessage(this.message, this.startTime);
    this.adapter.activity.runOnUiThread(new SendErrorRunnable(this, this.holder));
  }

  @Override
  public void onProgress(int arg0, String arg1)
  {
    // arg0 is handed to ProgressUpdateRunnable as the progress value for this row.
    this.adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this, this.holder, arg0));
  }

  @Override
  public void onSuccess()
  {
    Log.d("msg", "send image message successfully");
    this.adapter.refreshMessage(this.message, this.startTime);
    this.adapter.activity.runOnUiThread(new HideProgressRunnable(this, this.holder));
  }
}
