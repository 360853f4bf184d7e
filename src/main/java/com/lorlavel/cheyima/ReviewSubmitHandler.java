/*
 * Handles the review submission reply on the UI thread: a reply equal to "1" counts as success,
 * records the review state in settings and cache and closes the screen; anything else shows a
 * failure toast.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ReviewSubmitHandler extends Handler {
	ReviewSubmitListener listener;

	ReviewSubmitHandler(ReviewSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Resetting selectedIndex to 1 first re-enables submitting for either outcome.
		listener.activity.selectedIndex = 1;
		boolean isSuccess = msg.obj.equals("1") ? true : false;
		if (isSuccess) {
			Toast.makeText(listener.activity, "提交成功", Toast.LENGTH_LONG)
					.show();
			listener.activity.app.settings.put("pingjia", "can_review");
			listener.activity.app.cache.put("can_review", true);
			listener.activity.finish();

		} else {
			Toast.makeText(listener.activity, "提交失败，请检查网络或其它问题",
					Toast.LENGTH_LONG).show();
		}
	}

}
