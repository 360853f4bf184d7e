/*
 * On a click, creates a result handler on the UI thread and starts ShopFeedbackSubmitTask on a new
 * thread to post the fixed feedback. The task's reply comes back through that handler.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends the fixed contact feedback text on a worker thread.
 */
class ShopFeedbackSubmitListener implements OnClickListener
{
	
	final FeedbackToggleListener owner;
	ShopFeedbackSubmitListener(FeedbackToggleListener owner)
    {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
			// The handler is created here, in onClick on the UI thread, so its replies are handled
			// on that thread.
			FeedbackSubmitHandler handler = new FeedbackSubmitHandler(this);
			new Thread(new ShopFeedbackSubmitTask(
					ShopFeedbackSubmitListener.this, handler)).start();
	}

}
