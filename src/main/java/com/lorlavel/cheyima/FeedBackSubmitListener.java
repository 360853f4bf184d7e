/*
 * Submit handler for feedback. It requires both the content and contact fields to be non-empty. It
 * uses the activity's submitEnabled flag so that only one submission is in flight. Then it starts
 * a FeedBackSubmitTask thread whose reply goes to a new FeedBackResultHandler.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class FeedBackSubmitListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.contentEdit.getText() == null
				|| activity.contentEdit.getText().length() == 0
				|| activity.contactEdit.getText() == null
				|| activity.contactEdit.getText().length() == 0) {
			Toast.makeText(activity, "请填写完整数据！", 0).show();
			return;
		}

		// FeedBackResultHandler sets the flag back to true when the reply arrives, which reopens
		// submitting.
		if (activity.submitEnabled) {
			activity.submitEnabled = false;
		} else {
			Toast.makeText(activity, "请填写完整数据！", 0).show();
			return;
		}

		FeedBackResultHandler handler = new FeedBackResultHandler(this);
		new Thread(new FeedBackSubmitTask(this, handler)).start();
	}
}
