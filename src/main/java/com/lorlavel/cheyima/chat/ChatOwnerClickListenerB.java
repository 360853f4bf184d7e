/*
 * Forwards clicks on its view to the activity's onVoiceClick, passing the clicked view unchanged.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

class ChatOwnerClickListenerB implements View.OnClickListener {
    final  ChatActivity owner;

    ChatOwnerClickListenerB(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onVoiceClick(v);
    }
}
