/*
 * Hides a message row's progress bar and message text by setting both to View.GONE, which is 8.
 */
package com.lorlavel.cheyima.adapter;

class HideProgressRunnable
  implements Runnable
{
  private final ItemViewHolder holder;
  final SendWithProgressCallback callback;

  HideProgressRunnable(SendWithProgressCallback paramSendMessageCallback2, ItemViewHolder paramItemViewHolder)
  {
    this.callback = paramSendMessageCallback2;
    this.holder = paramItemViewHolder;
  }

  @Override
  public void run()
  {
    this.holder.progressBar.setVisibility(8);
    this.holder.messageText.setVisibility(8);
  }
}
