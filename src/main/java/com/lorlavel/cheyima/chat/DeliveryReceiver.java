/*
 * Marks a sent chat message as delivered when a delivery broadcast arrives, finding it by the
 * sender and message id in the intent and then redrawing the owning ChatActivity's message list.
 */
package com.lorlavel.cheyima.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class DeliveryReceiver extends BroadcastReceiver {
    final ChatActivity owner;

    DeliveryReceiver(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ends this ordered broadcast here, so lower-priority receivers do not also get the
        // delivery notice.
        abortBroadcast();

        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");

        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            // 把message设为已送达
            EMMessage msg = conversation.getMessage(msgid);

            if (msg != null) {

                msg.isDelivered = true;
            }
        }
        owner.chatAdapter.notifyDataSetChanged();

    }
}
