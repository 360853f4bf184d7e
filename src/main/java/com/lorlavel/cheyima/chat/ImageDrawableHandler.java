/*
 * Shows one animation frame: msg.what is used directly as the index into the activity's frames
 * array, so senders must keep it in range.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

class ImageDrawableHandler extends Handler {
	final ChatActivity owner;

	ImageDrawableHandler(final ChatActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.imageView.setImageDrawable(owner.frames[msg.what]);
	}
}
