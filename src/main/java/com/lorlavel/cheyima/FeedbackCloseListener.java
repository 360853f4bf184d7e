/*
 * Detaches the feedback panel from the container and clears contentView, so the next click on
 * FeedbackToggleListener inflates a fresh panel.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackCloseListener implements OnClickListener
{
	
	final FeedbackToggleListener owner;
	FeedbackCloseListener(FeedbackToggleListener owner)
    {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.container.removeView(owner.activity.contentView);
		owner.activity.contentView = null;
	}

}
