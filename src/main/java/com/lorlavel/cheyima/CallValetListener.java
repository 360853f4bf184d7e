/*
 * On each click, starts a worker thread running CallValetTask, whose result is delivered to a new
 * CallValetHandler.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;

class CallValetListener implements OnClickListener {
	
	final ShopInfoActivity activity;
	CallValetListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		// Built here on the UI thread, so the no-argument Handler binds to that thread's Looper
		// and handleMessage runs there.
		CallValetHandler handler = new CallValetHandler(this);
		new Thread(new CallValetTask(
				CallValetListener.this, handler)).start();
	}

}
