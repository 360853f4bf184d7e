/*
 * Shows the notice text in the title bar when it is long enough. Replies of 10 characters or
 * fewer, including an empty one, leave the title unchanged.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

/**
 * 公告文字超过 10 个字时显示在标题栏
 */
class ShopLoadHandler extends Handler {
	final MyRoundActivity activity;

	ShopLoadHandler(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj.toString().length() > 10)
			activity.titleText.setText(msg.obj.toString());
	}
}
