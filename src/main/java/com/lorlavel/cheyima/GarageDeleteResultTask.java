package com.lorlavel.cheyima;

import android.widget.Toast;

/**
 * Handles the delete reply on the UI thread.
 */
class GarageDeleteResultTask implements Runnable {
	final GarageDeleteTask task;
	private final String result;
	
	GarageDeleteResultTask(GarageDeleteTask task, String result) {
		this.task=task;
		this.result=result;
	}

	@Override
	public void run() {
		task.activity.deleteButton.setText("删除");
		task.activity.deleteButton.setClickable(true);
		// On success the whole list is reloaded, not just the deleted row.
		if (this.result.equals("true")) {
			this.task.activity.loadCars();
		} else {
			Toast.makeText(this.task.activity, "系统异常，请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

}
