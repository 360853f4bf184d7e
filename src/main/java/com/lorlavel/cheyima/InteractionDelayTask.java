/*
 * Runnable that sends one message with obj set to 0 to the given handler, so the follow-up work
 * runs on that handler's thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class InteractionDelayTask implements Runnable {
	final InteractionActivity activity;
	private final Handler handler;

	InteractionDelayTask(InteractionActivity activity,
			Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		Message message = new Message();
		message.obj = 0;
		this.handler.sendMessage(message);
	}
}
