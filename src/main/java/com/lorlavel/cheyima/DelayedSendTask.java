/*
 * Background step of the banner timer. It snapshots the activity's photoIndex, waits two seconds
 * and then posts it to the given handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class DelayedSendTask implements Runnable {
	final BannerTimerTask task;
	private final Handler handler;

	DelayedSendTask(BannerTimerTask timerTask, Handler handler) {
		this.task = timerTask;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Message m2 = new Message();
			// The index is read before the sleep, so the message carries its value at the start of
			// the wait, not at its end.
			m2.obj = this.task.activity.photoIndex;
			Thread.sleep(2000L);
			this.handler.sendMessage(m2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
