/*
 * Click listener that consumes nothing and does nothing, used where a chat item must not react to
 * taps.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ChatActivity adapter;

    NoOpClickListener(ChatActivity chatActivity) {
        adapter = chatActivity;
    }

    @Override
    public void onClick(View v) {
        // this wrap the clicked item and do nothing.
    }
}
