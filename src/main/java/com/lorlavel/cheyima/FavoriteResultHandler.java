/*
 * Turns the favorite request's result code into a toast and re-enables the button that
 * FavoriteClickListener disabled.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

class FavoriteResultHandler extends Handler {
	final FavoriteClickListener owner;
	private final TextView view;

	FavoriteResultHandler(FavoriteClickListener owner, TextView pView) {
		super();
		this.owner = owner;
		this.view = pView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Re-enabled before branching, so every outcome, failures included, lets the user tap
		// again.
		view.setClickable(true);
		if (msg.obj.equals("1")) {
			Toast.makeText(owner.activity, "收藏成功", Toast.LENGTH_SHORT).show();
			owner.activity.popupWindow.dismiss();
			// Only a successful result writes "1" under MySelect_code in the shared settings map.
			owner.activity.application.settings.put("MySelect_code","1");
		} else if (msg.obj.equals("-2") || msg.obj.equals("-1")) {
			Toast.makeText(owner.activity, "网络异常，收藏失败!", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(owner.activity, "该商家已收藏!",Toast.LENGTH_SHORT).show();
		}
	}
}
