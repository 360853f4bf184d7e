/*
 * Turns update-check result codes into UI actions on SettingActivity. CheckUpdateTask sends 1, 2
 * and 4.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateMessageHandler extends Handler {
	final SettingActivity activity;

	UpdateMessageHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message mag) {
		super.handleMessage(mag);
		switch (mag.what) {
		// Code 1 carries the server reply, which is passed to showUpdateDialog.
		case 1:
			this.activity.showUpdateDialog(mag.obj.toString());
			break;
		// Codes 2 and 3 show a long failure toast and then call gotoMain.
		case 2:
			Toast.makeText(this.activity.getApplicationContext(), "获取服务器更新信息失败", 1).show();
			this.activity.gotoMain();
			break;
		case 3:
			Toast.makeText(this.activity.getApplicationContext(), "下载新版本失败", 1).show();
			this.activity.gotoMain();
			break;
		// Code 4 only shows a toast and stays on the settings screen.
		case 4:
			Toast.makeText(this.activity.getApplicationContext(), "已是最新版本", 1).show();
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}
}
