/*
 * Gives a view a click listener whose handler does nothing. Clicks on that view then have no
 * effect.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

/**
 * A click listener that does nothing when clicked.
 */
class PlainMessageNoOpClickListener implements View.OnClickListener {
    final ChatActivity adapter;

    PlainMessageNoOpClickListener(ChatActivity messageAdapter) {
      adapter = messageAdapter;
    }

    public void onClick(View v) {
    }
  }
