/*
 * Handles new-message broadcasts while the chat screen is open. It stops the broadcast from going
 * further and resolves the conversation id. It then either refreshes the open chat or tells the
 * activity to update the other conversation.
 */
package com.lorlavel.cheyima.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 新消息广播接收者
 * 
 */

class NewMessageReceiver extends BroadcastReceiver {
	final ChatActivity owner;

	NewMessageReceiver(final ChatActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// abortBroadcast only takes effect for ordered broadcasts, where lower-priority receivers
		// then never see it.
		abortBroadcast(); 

		String from = null;

		from = intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgid);
		// 群聊消息按群id处理
		if(message.getChatType() == EMMessage.ChatType.GroupChat){
			from = message.getTo();
		}
		System.out.println("新消息来了");
		if (!from.equals(owner.toUser)) {
			owner.activity.refreshConversation(from);
		} else {
			from.equals("admin");
			owner.chatAdapter.refresh();
			owner.listView.setSelection(owner.listView.getCount() - 1);
		}
	}
}
