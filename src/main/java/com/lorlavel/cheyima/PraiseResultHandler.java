/*
 * Handles the praise reply on the handler's thread and sets firstLoad back to true. It then either
 * increments the like count shown in countView or shows a toast saying the user has already liked
 * it.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

class PraiseResultHandler extends Handler {

	final TieBaInfomationActivity activity;
	private final TextView countView;

	PraiseResultHandler(TieBaInfomationActivity activity, TextView countView) {
		this.activity = activity;
		this.countView = countView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.firstLoad = true;
		if (msg.obj.equals("true")) {
			// The code strips "赞" and spaces from the text, parses what is left and adds one, so "
			// 赞 5" becomes " 赞 6". The text must reduce to an integer, or parseInt throws.
			countView.setText(" 赞 " + (Integer.parseInt(countView.getText().toString().replace("赞", "").replace(" ", "")) + 1));
		} else {
			Toast.makeText(activity, "亲，你已经赞过了哦", Toast.LENGTH_LONG).show();
		}
	}

}
