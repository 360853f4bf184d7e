/*
 * Closes the feedback panel the same way FeedbackCloseListener does: it removes contentView from
 * the container and nulls it, so the next toggle re-inflates the panel.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackDismissListener implements OnClickListener
{
	
	final FeedbackToggleListener owner;
	FeedbackDismissListener(FeedbackToggleListener owner)
    {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.container.removeView(owner.activity.contentView);
		owner.activity.contentView = null;
	}

}
