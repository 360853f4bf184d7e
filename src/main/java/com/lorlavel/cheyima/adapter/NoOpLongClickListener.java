/*
 * Long-click listener that does nothing and returns false, so the long press is not consumed.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final ChatActivity adapter;

    NoOpLongClickListener(ChatActivity chatActivity) {
        adapter = chatActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
