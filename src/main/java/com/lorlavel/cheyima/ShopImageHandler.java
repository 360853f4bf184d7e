/*
 * Fades in the shop page's shareIcon whenever any message arrives. The message contents are
 * ignored.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.ViewAnimator;

class ShopImageHandler extends Handler {
	final ShopInfoActivity activity;

	ShopImageHandler(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs on the handler's Looper thread, which lets the animation touch the view.
		ViewAnimator.fadeIn(this.activity.shareIcon);
	}
}
