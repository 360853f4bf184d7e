/*
 * Attached to one reply's text, and the ids it holds decide what a click does. messageId feeds the
 * delete confirmation, and the rest open the reply dialog for that person.
 */
package com.lorlavel.cheyima;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 楼中回复的内容：自己的回复（回复人为"-111"）点击后确认删除，别人的回复点击后回复该人
 */
class ReplyContentClickableSpan extends ClickableSpan {
	final TieBarReplyActivity activity;
	private final String passiveId;
	private final String messageId;
	private final String key;
	private final String fkey;
	private final String passiveUserRole;
	private final String passiveTelPhone;

	ReplyContentClickableSpan(TieBarReplyActivity activity, String passiveId, String messageId, String key, String fkey,
			String passiveUserRole, String passiveTelPhone) {
		this.activity = activity;
		this.passiveId = passiveId;
		this.messageId = messageId;
		this.key = key;
		this.fkey = fkey;
		this.passiveUserRole = passiveUserRole;
		this.passiveTelPhone = passiveTelPhone;
	}

	@Override
	public void onClick(View widget) {
		if (passiveId.equals("-111")) {
			// The first argument to confirmDelete is always null here, so only messageId
			// identifies the reply.
			activity.confirmDelete(null, messageId);
		} else {
			activity.showReplyDialog(key, fkey, passiveId, passiveUserRole, passiveTelPhone);
		}
	}
}
