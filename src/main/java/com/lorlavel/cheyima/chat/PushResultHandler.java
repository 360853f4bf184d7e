/*
 * Turns a push response into a status line in the chat. Any response text containing "true" yields
 * the success message, and anything else yields the failure message. The line is created as a chat
 * message, added to the conversation and shown, and the list scrolls to its end.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class PushResultHandler extends Handler {
	final ChatActivity owner;

	PushResultHandler(final ChatActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = msg.obj.toString().contains("true") ? "您的问题已推送至相关技师，请等待技师回答..."
				: "推送失败，请重新尝试...";
		EMMessage message = null;
		try {
			message = owner.createMessage(result, owner.toUser, owner.userInfo.accounts
					.get(com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context)).get("phonenumber"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		owner.conversation.addMessage(message);

		EMChatManager.getInstance().importMessage(message, false);
		// 话语记录
		owner.chatAdapter.refresh();
		owner.activity.refreshMessages();
		owner.listView.setSelection(owner.listView.getCount() - 1);
	}
}
