/*
 * Starts the update download when the dialog button is pressed, building the URL from the server
 * base, a fixed "/APK/" segment and the given file name.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;

import com.lorlavel.cheyima.utils.AppConfig;

class ApkDownloadClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final String apkName;

    ApkDownloadClickListener(MainActivity activity, String apkName) {
        this.activity = activity;
        this.apkName = apkName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, with serverUrl "S" and apkName "a.apk", the download URL is "S/APK/a.apk".
        // The button index in which is ignored.
        activity.startUpdateDownload(AppConfig.serverUrl + "/APK/" + apkName);
    }
}
