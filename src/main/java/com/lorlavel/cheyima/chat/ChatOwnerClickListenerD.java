/*
 * Forwards clicks on its view to the activity's onBackClick, passing the clicked view unchanged.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

class ChatOwnerClickListenerD implements View.OnClickListener {
    final  ChatActivity owner;

    ChatOwnerClickListenerD(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackClick(v);
    }
}
