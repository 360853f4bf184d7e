/*
 * Downloads the update APK on a worker thread, waits three seconds and then starts the install.
 * When the install has started it closes the progress dialog. If any step throws, the thread sends
 * a message with what 3 to the activity's updateHandler.
 */
package com.lorlavel.cheyima;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class SettingApkDownloadThread extends Thread {
	final SettingActivity activity;

	private final String url;
	private final ProgressDialog progressDialog;

	SettingApkDownloadThread(SettingActivity activity, String apk, ProgressDialog progressDialog) {
		this.activity = activity;
		this.url = apk;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			File apkFile = this.activity.downloadApk(this.url, this.progressDialog);
			sleep(3000L);
			// The dialog is dismissed only after installApk returns. On an exception it is left
			// open here.
			this.activity.installApk(apkFile);
			this.progressDialog.dismiss();
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 3;
			this.activity.updateHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
