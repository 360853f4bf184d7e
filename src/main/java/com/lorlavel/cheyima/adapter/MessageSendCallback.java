/*
 * Send callback for one message row: success and failure both hop to the activity's UI thread,
 * failure only hides the progress bar, success also redraws the list, and progress reports are
 * ignored.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.EMCallBack;

class MessageSendCallback implements EMCallBack {
  final ChatActivity adapter;
  private final ItemViewHolder holder;

  MessageSendCallback(ChatActivity messageAdapter, ItemViewHolder holder) {
    adapter = messageAdapter;
    this.holder = holder;
  }

  public void onError(int code, String error) {
    adapter.activity.runOnUiThread(new HideViewRunnable(this, holder));
  }

  public void onProgress(int progress, String status) {
  }

  public void onSuccess() {
    adapter.activity.runOnUiThread(new HideAndRefreshRunnable(this, holder));
  }
}
