package com.lorlavel.cheyima;

import android.view.View;

class ReplyLongClickListener2 implements View.OnLongClickListener {

	final TieBarReplyActivity activity;
	private final String passiveId;
	private final String messageId;

	ReplyLongClickListener2(TieBarReplyActivity activity, String passiveId, String messageId) {
		this.activity = activity;
		this.passiveId = passiveId;
		this.messageId = messageId;
	}

	@Override
	public boolean onLongClick(View view) {
		if (passiveId.equals("-111")) {
			activity.confirmDelete(null, messageId);
		}
		return false;
	}

}
