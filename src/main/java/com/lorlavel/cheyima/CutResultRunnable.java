/*
 * Runs on the UI thread with CutTask's server reply and shows a success or failure toast. Only a
 * reply of exactly "true" closes the activity and sets two refresh flags.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

class CutResultRunnable implements Runnable {

	final CutTask task;
	private final String result;
	
	CutResultRunnable(CutTask task, String result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.callback.activity, result.equals("true") ? "删除成功" : "删除失败", Toast.LENGTH_LONG).show();
		if (result.equals("true")) {
			task.callback.activity.finish();
			// The flags are kept in the application cache, so they outlive this activity once it
			// has finished.
			task.callback.activity.application.cache
					.put("TBCanRefresh1", true);
			task.callback.activity.application.cache
					.put("tieba_refresh", true);
		}
	}

}
