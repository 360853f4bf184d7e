/*
 * Receives a response string as msg.obj and picks one of two outcomes. A reply longer than 20
 * characters is wrapped with the stored text into a locally created chat message, which is added
 * to the conversation and shown at the bottom of the list. A shorter reply makes the activity send
 * the phone number instead.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class AnswerHandler extends Handler {
	final ChatActivity owner;
	private final String text;

	AnswerHandler(final ChatActivity owner, final String text) {
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A 21-character reply takes this branch, while one of exactly 20 characters goes to
		// sendPhoneNumber.
		if (msg.obj.toString().length() > 20) {
			String speArr = "11-xx";
			String content = speArr + text + "***" + msg.obj.toString();
			EMMessage message = null;
			try {
				message = owner.createMessage(content, owner.toUser,
						owner.userInfo.accounts.get(com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context)).get("phonenumber"));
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
		} else {
			owner.sendPhoneNumber(text);
		}
	}
}
