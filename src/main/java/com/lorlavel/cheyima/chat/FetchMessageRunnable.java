/*
 * Asks the chat manager to fetch the message held by the given ImageLoadTask, which starts this
 * job on a new thread.
 */
package com.lorlavel.cheyima.chat;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {
	final ImageLoadTask task;

	FetchMessageRunnable(final ImageLoadTask task) {
		super();
		this.task = task;
	}


	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
