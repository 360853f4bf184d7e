/*
 * Downloads the update APK on a background thread, waits three seconds, starts the install and
 * dismisses the progress dialog. If any step throws, a message with what 3 goes to the activity's
 * uiHandler instead.
 */
package com.lorlavel.cheyima;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class ApkDownloadThread extends Thread {
    final MainActivity activity;
    private final String url;
    private final ProgressDialog progressDialog;

    ApkDownloadThread(MainActivity activity, String url, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // Each call blocks until it returns. An exception at this point skips the sleep, the
            // install and the dismiss.
            File apkFile = activity.downloadApk(url, progressDialog);
            Thread.sleep(3000L);
            activity.installApk(apkFile);
            progressDialog.dismiss();
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 3;
            activity.uiHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
