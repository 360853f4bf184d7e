package com.lorlavel.cheyima.adapter;

import android.view.View;

/**
 * A click listener that does nothing when clicked.
 */
class EmptyClickListener2 implements View.OnClickListener {
    final ChatActivity adapter;

    EmptyClickListener2(ChatActivity messageAdapter) {
      adapter = messageAdapter;
    }

    public void onClick(View v) {
    }
  }
