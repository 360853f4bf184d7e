/*
 * Forwards clicks on its view to the activity's onSendClick, passing the clicked view unchanged.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

class ChatOwnerClickListenerA implements View.OnClickListener {
    final ChatActivity owner;

    ChatOwnerClickListenerA(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSendClick(v);
    }
}
