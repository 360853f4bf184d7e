/*
 * Confirmation callback for deleting a post or reply: confirming starts DeleteTask on a new thread
 * with the stored key and message id, and cancelling does nothing. The key may be null.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class DeleteConfirmCallback implements DialogCallback {

	final TieBaInfomationActivity activity;
	private final String key;
	private final String messageId;

	DeleteConfirmCallback(TieBaInfomationActivity activity, String key, String messageId) {
		this.activity = activity;
		this.key = key;
		this.messageId = messageId;
	}

	@Override
	public void onConfirm() {
		new Thread(new DeleteTask(this, key, messageId)).start();
	}

	@Override
	public void onCancel() {
	}

}
