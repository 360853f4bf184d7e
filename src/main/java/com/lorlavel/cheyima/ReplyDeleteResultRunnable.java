/*
 * UI-thread step after ReplyDeleteTask: toasts success or failure and, only for exactly "true",
 * reloads the data and then sets isLoading to true.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

class ReplyDeleteResultRunnable implements Runnable {

	final ReplyDeleteTask task;
	private final String result;
	
	ReplyDeleteResultRunnable(ReplyDeleteTask task, String result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.callback.activity, result.equals("true") ? "删除成功" : "删除失败", Toast.LENGTH_LONG).show();
		if (result.equals("true")) {
			task.callback.activity.loadData();
			task.callback.activity.isLoading = true;
		}
	}

}
