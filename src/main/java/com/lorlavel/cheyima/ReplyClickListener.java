/*
 * Click handler that holds a post id. A click asks the activity to confirm deleting that post
 * through confirmDeletePost.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ReplyClickListener implements View.OnClickListener{
	final TieBaMessageHandler parent;
	private final String id;
	ReplyClickListener(TieBaMessageHandler tieBaMessageHandler,
			String id) {
		parent=tieBaMessageHandler;
		this.id=id;
	}

	@Override
	public void onClick(View v) {
		parent.activity.confirmDeletePost(id);
	}

}
