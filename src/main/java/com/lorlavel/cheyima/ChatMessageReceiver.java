/*
 * Ordered-broadcast receiver for new chat messages. It stops the broadcast, then looks up the
 * message by sender and id through the Easemob chat manager. It sets isAcked on the message unless
 * it is a single chat from the contact open in the interaction screen.
 */
package com.lorlavel.cheyima;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class ChatMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ChatMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// This keeps lower-priority receivers of the ordered broadcast from getting this message.
		abortBroadcast();
		String msgId = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");

		EMConversation conversation = EMChatManager.getInstance()
				.getConversation(from);
		if (conversation != null) {
			EMMessage msg = conversation.getMessage(msgId);

			// Mark as acked unless it belongs to the single chat currently open
			if (msg != null) {
				// When no interaction screen exists, every found message is acked.
				if (InteractionActivity.instance != null) {
					if (msg.getChatType() == EMMessage.ChatType.Chat
							&& from
									.equals(InteractionActivity.instance
											.getAdminName())) {

					} else
						msg.isAcked = true;
				} else
					msg.isAcked = true;
			}
		}
	}
}
