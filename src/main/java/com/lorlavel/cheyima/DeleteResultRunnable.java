/*
 * UI-thread step after DeleteTask: shows a success or failure toast and, only for a reply of
 * exactly "true", reloads the activity's data.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

class DeleteResultRunnable implements Runnable {

	final DeleteTask task;
	private final String result;
	
	DeleteResultRunnable(DeleteTask task, String result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.callback.activity, result.equals("true") ? "删除成功" : "删除失败", Toast.LENGTH_LONG).show();
		if (result.equals("true")) {
			try {
				task.callback.activity.loadData();
			} catch (Exception e) {
				task.callback.activity.loadData();
			}
		}
	}

}
