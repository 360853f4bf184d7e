/*
 * Runs on the UI thread when a send fails: it hides only the row's progress bar and leaves the
 * list unrefreshed.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MessageSendCallback callback;
    private final ItemViewHolder holder;

    HideViewRunnable(MessageSendCallback sendCallback, ItemViewHolder holder) {
      this.callback = sendCallback;
      this.holder = holder;
    }

    public void run() {
      holder.progressBar.setVisibility(View.INVISIBLE);
    }
  }
