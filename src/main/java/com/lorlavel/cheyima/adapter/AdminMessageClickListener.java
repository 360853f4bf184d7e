/*
 * Opens the dialer with a number taken from the end of a chat message's content.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 挪车提醒：点击消息拨打消息末尾的11位手机号（只填入拨号盘，由用户拨出）
 */
class AdminMessageClickListener implements View.OnClickListener {
	final ChatActivity adapter;
	private final String content;

	AdminMessageClickListener(ChatActivity chatActivity, String content) {
		this.adapter = chatActivity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		// The number is the last 11 characters of the content. Content shorter than 11 characters
		// makes substring throw.
		Uri uri = Uri.parse("tel:" + content.substring(content.length() - 11));
		adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
