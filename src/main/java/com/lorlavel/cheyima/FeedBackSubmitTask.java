/*
 * Background job that posts the feedback form to the feedback URL: a fixed user name, the contact
 * text, the feedback text and state "1". The raw reply string is passed to the given handler as
 * msg.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FeedBackSubmitTask implements Runnable {
	final FeedBackSubmitListener owner;
	private final Handler handler;

	FeedBackSubmitTask(FeedBackSubmitListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserName", "示例应用用户");
		map.put("TelPhoneNumber", owner.activity.contactEdit.getText()
				.toString());
		map.put("CYMFeedbackText", owner.activity.contentEdit.getText()
				.toString());
		map.put("CYMFeedbackState", "1");

		String result = HttpUtils.post(
				AppConfig.feedbackUrl, map,
				AppConfig.charset);

		// FeedBackResultHandler compares this string to "1" to decide between success and failure.
		Message msg = new Message();
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
