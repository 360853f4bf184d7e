package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends the fixed contact feedback text on a worker thread.
 */
class FeedbackSubmitListener implements OnClickListener
{
	
	final FeedbackToggleListener owner;
	FeedbackSubmitListener(FeedbackToggleListener owner)
    {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
			FeedbackSubmitHandler handler = new FeedbackSubmitHandler(this);
			new Thread(new FeedbackSubmitTask(
					FeedbackSubmitListener.this, handler)).start();
	}

}
