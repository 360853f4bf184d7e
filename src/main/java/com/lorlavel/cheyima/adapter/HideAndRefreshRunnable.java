/*
 * Runs on the UI thread after a send succeeds: it hides the row's progress bar and redraws the
 * list through the callback's adapter.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class HideAndRefreshRunnable implements Runnable {
    final MessageSendCallback callback;
    private final ItemViewHolder holder;

    HideAndRefreshRunnable(MessageSendCallback sendCallback, ItemViewHolder holder) {
      this.callback = sendCallback;
      this.holder = holder;
    }

    public void run() {
      holder.progressBar.setVisibility(View.INVISIBLE);
      callback.adapter.notifyDataSetChanged();
    }
  }
