/*
 * Writes a progress percentage into a row's message text; for example, 42 becomes "42%".
 */
package com.lorlavel.cheyima.adapter;

class ProgressUpdateRunnable
  implements Runnable
{
  private final ItemViewHolder holder;
  private final int progress;
  final SendWithProgressCallback callback;

  ProgressUpdateRunnable(SendWithProgressCallback paramSendMessageCallback2, ItemViewHolder paramItemViewHolder, int paramInt)
  {
    this.callback = paramSendMessageCallback2;
    this.holder = paramItemViewHolder;
    this.progress = paramInt;
  }

  @Override
  public void run()
  {
    this.holder.messageText.setText(this.progress + "%");
  }
}
