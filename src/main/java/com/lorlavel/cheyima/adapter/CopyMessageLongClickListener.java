/*
 * Long-pressing a message row hands the row's current text to the activity's listener, carried in
 * the copyMsg extra of a new Intent.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Intent;
import android.view.View;

class CopyMessageLongClickListener implements View.OnLongClickListener {
    private final ItemViewHolder holder;
    final ChatActivity owner;

    CopyMessageLongClickListener(ChatActivity chatActivity, ItemViewHolder simpleHolder) {
        this.owner = chatActivity;
        this.holder = simpleHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no ordinary click follows it.
        owner.listener.launchForResult(3, 1, new Intent().putExtra("copyMsg", this.holder.messageText.getText().toString()));
        return true;
    }
}
