/*
 * Timer task that drives the banner on each tick. It sends an immediate message with obj 0 to one
 * handler, then starts a thread that messages a second handler two seconds later.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
	final ShopInfoActivity activity;
	private final Handler delayedHandler;
	private final Handler resultHandler;

	BannerTimerTask(ShopInfoActivity activity, Handler handler1, Handler handler2) {
		this.activity = activity;
		// The first constructor handler receives the immediate message and the second receives the
		// delayed one, so the argument order matters.
		this.resultHandler = handler1;
		this.delayedHandler = handler2;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.obj = 0;
		this.resultHandler.sendMessage(m);
		// A new thread is started on every tick, so the timer thread is never blocked by the
		// two-second wait.
		Thread t = new Thread(new DelayedSendTask(this, this.delayedHandler));
		t.start();
	}
}
