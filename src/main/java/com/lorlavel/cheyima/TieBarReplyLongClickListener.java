/*
 * Offers deletion on a long press, but only for messages whose passive id is "-111".
 */
package com.lorlavel.cheyima;

import android.view.View;

class TieBarReplyLongClickListener implements View.OnLongClickListener {

	final TieBarReplyActivity activity;
	private final String passiveId;
	private final String messageId;

	TieBarReplyLongClickListener(TieBarReplyActivity activity, String passiveId, String messageId) {
		this.activity = activity;
		this.passiveId = passiveId;
		this.messageId = messageId;
	}

	@Override
	public boolean onLongClick(View view) {
		if (passiveId.equals("-111")) {
			// The first argument is always null here, so only the message id identifies what to
			// delete.
			activity.confirmDelete(null, messageId);
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}

}
