/*
 * Closes the reply screen on a back click. If a reply has been posted, it first sets result code
 * 20001 for the caller.
 */
package com.lorlavel.cheyima;

import android.view.View;

class TieBarReplyBackClickListener implements View.OnClickListener {

	final TieBarReplyActivity activity;
	
	TieBarReplyBackClickListener(TieBarReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isLoading is set true by TieBarReplyResultHandler after a successful reply. Otherwise
		// the result is left as it is.
		if (activity.isLoading) {
			activity.setResult(20001);
		}
		activity.finish();
	}

}
