/*
 * Handler on the main activity for update results. what 1 shows the update dialog with the reply
 * text. what 2 and 3 show a failure toast and recreate the activity. what 4, or any other value,
 * does nothing.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateResultHandler extends Handler {
	final MainActivity activity;

	UpdateResultHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.showUpdateDialog(msg.obj.toString());
			break;
		case 2:
			Toast.makeText(this.activity
					.getApplicationContext(), "获取服务器更新信息失败", 1).show();
			this.activity.recreateActivity();
			break;
		case 3:
			Toast.makeText(this.activity
					.getApplicationContext(), "下载新版本失败", 1).show();
			this.activity.recreateActivity();
			break;
		case 4:
			break;
		}
	}
}
