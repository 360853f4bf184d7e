/*
 * Long-press handler that asks the activity to confirm a deletion, passing a null key and the
 * message id. It does this only when passiveId equals "-111".
 */
package com.lorlavel.cheyima;

import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {

	final TieBaMessageHandler adapter;
	private final String passiveId;
	private final String messageId;

	DeleteLongClickListener(TieBaMessageHandler adapter, String passiveId, String messageId) {
		this.adapter = adapter;
		this.passiveId = passiveId;
		this.messageId = messageId;
	}

	@Override
	public boolean onLongClick(View v) {
		if (passiveId.equals("-111")) {
			adapter.activity.confirmDelete(null, messageId);
		}
		// Returning false means the long press is not reported as consumed.
		return false;
	}

}
