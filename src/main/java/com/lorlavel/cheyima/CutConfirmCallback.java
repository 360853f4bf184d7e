/*
 * Confirmation callback for removing one of the user's own posts: confirming starts CutTask for
 * the key on a new thread, and cancelling does nothing.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class CutConfirmCallback implements DialogCallback {

	final TieBaInfomationActivity activity;
	private final String key;

	CutConfirmCallback(TieBaInfomationActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onConfirm() {
		new Thread(new CutTask(this, key)).start();
	}

	@Override
	public void onCancel() {
	}

}
