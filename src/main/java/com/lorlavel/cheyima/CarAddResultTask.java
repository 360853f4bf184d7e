/*
 * Runs on the UI thread with the add-car reply. Exactly "true" shows a success toast, sets result
 * code 101 and closes the screen; any other reply shows a failure toast.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

class CarAddResultTask implements Runnable {
	final CarAddTask task;
	private final String result;
	
	CarAddResultTask(CarAddTask task, String result) {
		this.task=task;
		this.result=result; 
	}

	@Override
	public void run() {
		if (result.equals("true")) {
			Toast.makeText(this.task.activity, "添加成功", Toast.LENGTH_LONG).show();
			task.activity.setResult(101);
			task.activity.finish();
		} else {
			Toast.makeText(this.task.activity, "添加失败", Toast.LENGTH_LONG).show();
		}

	}

}
