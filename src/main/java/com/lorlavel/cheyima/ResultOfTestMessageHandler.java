/*
 * Takes the upkeep response on the UI thread and either shows the parsed result or a long
 * maintenance toast.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResultOfTestMessageHandler extends Handler {

	ResultOfTestActivity activity;

	ResultOfTestMessageHandler(ResultOfTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		// A null response, or one of 20 characters or fewer, counts as failure; otherwise
		// resultData is set before showResult runs.
		if (result != null && result.length() > 20) {
			activity.resultData = activity.parseResultJson(result);
			activity.showResult();
		} else {
			Toast.makeText(activity.getApplicationContext(), "系统维护中，请稍候再用",
					Toast.LENGTH_LONG).show();
		}
	}

}
