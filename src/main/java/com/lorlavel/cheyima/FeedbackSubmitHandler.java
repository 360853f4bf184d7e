/*
 * Reports the result of the text submission started by ShopFeedbackSubmitListener. A "1" shows a
 * success toast and removes the feedback panel; any other value shows a failure toast and keeps
 * the panel.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedbackSubmitHandler extends Handler {
	final ShopFeedbackSubmitListener owner;

	FeedbackSubmitHandler(ShopFeedbackSubmitListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj.equals("1")) {
			Toast.makeText(owner.owner.activity, "提交成功！", Toast.LENGTH_SHORT)
					.show();
			owner.owner.activity.container.removeView(owner.owner.activity.contentView);
			// Nulled here so the toggle's null check stays in step with the panel being removed.
			owner.owner.activity.contentView = null;
		} else {
			Toast.makeText(owner.owner.activity, "提交失败！请检查网络或其他原因。",
					Toast.LENGTH_SHORT).show();
		}
	}
}
