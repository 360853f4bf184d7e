/*
 * Confirmation callback for deleting from the reply screen: confirming starts ReplyDeleteTask on a
 * new thread with the stored key and message id, and cancelling does nothing.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class ReplyDeleteConfirmCallback implements DialogCallback {

	final TieBarReplyActivity activity;
	private final String key;
	private final String messageId;

	ReplyDeleteConfirmCallback(TieBarReplyActivity activity, String key, String messageId) {
		this.activity = activity;
		this.key = key;
		this.messageId = messageId;
	}

	@Override
	public void onConfirm() {
		new Thread(new ReplyDeleteTask(this, key, messageId)).start();
	}

	@Override
	public void onCancel() {
	}

}
