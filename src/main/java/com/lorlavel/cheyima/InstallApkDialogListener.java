/*
 * Dialog button listener that starts downloading the named APK from the server's /APK/ folder.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;

import com.lorlavel.cheyima.utils.AppConfig;

class InstallApkDialogListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	private final String apkName;

	InstallApkDialogListener(SettingActivity activity, String string) {
		this.activity = activity;
		this.apkName = string;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Example: apkName "app.apk" gives serverUrl + "/APK/app.apk", which is passed to
		// startDownload.
		String url = new StringBuilder(String.valueOf(AppConfig.serverUrl))
				.append("/APK/").append(this.apkName).toString();
		this.activity.startDownload(url);
	}
}
