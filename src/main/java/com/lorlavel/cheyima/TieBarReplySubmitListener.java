/*
 * Starts a reply submit when the button is clicked and keeps one submit in flight at a time
 * through the activity's refreshing flag. The reply details given to the constructor go unchanged
 * to ReplySubmitTask. The view and input also go to the result handler, which removes the row and
 * hides the keyboard on success.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.EditText;

/**
 * 提交按钮点击监听器。
 */
class TieBarReplySubmitListener implements View.OnClickListener {
	final TieBarReplyActivity activity;
	private final View view;
	private final EditText input;
	/**
	 * The key, fkey, strip and passive fields are read only to pass them on to ReplySubmitTask.
	 */
	private final String key;
	private final String fkey;
	private final String strip;
	private final String passive;
	private final String passiveTelPhone;
	private final String passiveUserRole;
	TieBarReplySubmitListener(TieBarReplyActivity tieBarReplyActivity, View view, EditText input, String key, String fkey, String strip, String passive, String passiveTelPhone, String passiveUserRole) {
		this.activity = tieBarReplyActivity;
		this.view = view;
		this.input = input;
		this.key = key;
		this.fkey = fkey;
		this.strip = strip;
		this.passive = passive;
		this.passiveTelPhone = passiveTelPhone;
		this.passiveUserRole = passiveUserRole;
	}

	@Override
	public void onClick(View v) {

		// A new handler is made on every click, and it runs on the UI thread because onClick does.
		TieBarReplyResultHandler handler = new TieBarReplyResultHandler(this,view,input);
		// The activity's refreshing flag acts as a one-at-a-time gate: it is cleared here and set
		// back only when the result handler runs, so repeat clicks during a pending submit are
		// ignored.
		if(activity.refreshing){
			activity.refreshing = false;
			// The request runs off the UI thread. Its result comes back through the handler made
			// above, and only that handler sets refreshing back to true.
			new Thread(new ReplySubmitTask(this, key, fkey, input, strip, passive, passiveTelPhone, passiveUserRole, handler)).start();
		}
	}
}
