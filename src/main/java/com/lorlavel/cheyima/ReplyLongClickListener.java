/*
 * Long-click handler for a reply row. When the first constructor string equals "-111", it calls
 * confirmDelete with the second string and null. It returns false, so the long click is not
 * reported as consumed.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ReplyLongClickListener implements View.OnLongClickListener{
	final TieBaMessageHandler parent;
	private final String activeRole;
	private final String userId;
	ReplyLongClickListener(TieBaMessageHandler tieBaMessageHandler,
			String active, String replyId) {
		this.parent=tieBaMessageHandler;
		this.activeRole=active;
		this.userId=replyId;
	}

	@Override
	public boolean onLongClick(View v) {
		if(activeRole.equals("-111")){
			parent.activity.confirmDelete(userId, null);
		}
		return false;
	}

}
