/*
 * Passes LoadGroupTask's raw reply to showReplies on the UI thread.
 */
package com.lorlavel.cheyima;

class ShowGroupRunnable implements Runnable {

	final LoadGroupTask task;
	private final String result;
	
	ShowGroupRunnable(LoadGroupTask task, String result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		task.activity.showReplies(result);
	}

}
