/*
 * Forwards clicks on its view to the activity's onMoreClick, passing the clicked view unchanged.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

class ChatOwnerClickListenerC implements View.OnClickListener {
    final  ChatActivity owner;

    ChatOwnerClickListenerC(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onMoreClick(v);
    }
}
