/*
 * Steps the test progress bar from 0 to 100, one step every 200 ms, and sends the Integer 1 to the
 * handler at each checkpoint.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class ResultOfTestProgressRunnable implements Runnable {
	ResultOfTestActivity activity;

	ResultOfTestProgressRunnable(ResultOfTestActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	private Handler handler;

	@Override
	public void run() {
		for (int i = 0; i <= 100; i++) {
			activity.progressBar.setProgress(i);
			// A checkpoint is where i meets failCount, after which failCount grows by
			// progressStep; e.g. 0 and 25 give messages at 25, 50, 75 and 100, and none while
			// failCount is 0.
			if (i == activity.failCount || i == 100) {
				Message message = new Message();
				message.obj = 1;
				if (activity.failCount != 0) {
					handler.sendMessage(message);
				}
				activity.failCount += activity.progressStep;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
