/*
 * Handler that hides the interaction screen's new-message hint for any message it gets, without
 * reading the message.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class InteractionRefreshHandler extends Handler {
	final InteractionActivity activity;

	InteractionRefreshHandler(InteractionActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideNewMessageHint();
	}
}
