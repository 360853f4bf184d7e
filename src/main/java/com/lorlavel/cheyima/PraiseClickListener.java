package com.lorlavel.cheyima;

import android.view.View;
import android.widget.TextView;

/**
 * Passes the text view so that loadPosts can update the shown count.
 */
class PraiseClickListener implements View.OnClickListener{
	final TieBaMessageHandler parent;
	private final String id;
	private final TextView view;
	PraiseClickListener(TieBaMessageHandler tieBaMessageHandler,
			String id, TextView view) {
		this.parent=tieBaMessageHandler;
		this.id=id;
		this.view=view;
	}

	@Override
	public void onClick(View v) {
		parent.activity.loadPosts(id,view);
	}

}
