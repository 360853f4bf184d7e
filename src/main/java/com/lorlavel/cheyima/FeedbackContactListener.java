/*
 * On each click, starts FeedbackContactTask on a new thread, with a handler built here on the UI
 * thread to receive the result.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackContactListener implements OnClickListener
{
	
	final FeedbackToggleListener owner;
	FeedbackContactListener(FeedbackToggleListener owner)
    {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
			FeedbackContactHandler handler = new FeedbackContactHandler(this);
			new Thread(new FeedbackContactTask(
					FeedbackContactListener.this, handler)).start();
	}

}
