/*
 * Long-click listener that returns true, consuming every long press so no further long-click
 * handling runs.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    final ChatActivity adapter;

    LongClickConsumer(ChatActivity messageAdapter) {
      adapter = messageAdapter;
    }

    public boolean onLongClick(View v) {
      return true;
    }
  }
