/*
 * Dismisses the progress dialog on the package info screen and, when the response is long enough,
 * shows its products and merchants.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

class PackageInfoDialogHandler extends Handler {

	private final Dialog progressDialog;
	final CYMPackageMBInfoActivity activity;

	PackageInfoDialogHandler(CYMPackageMBInfoActivity cympackageMBInfoActivity,
			Dialog dialog2) {
		this.activity = cympackageMBInfoActivity;
		this.progressDialog = dialog2;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		this.progressDialog.dismiss();

		// A null response, or one of 20 characters or fewer, is ignored once the dialog has
		// closed; both views are fed the same JSON string.
		if (msg.obj != null && msg.obj.toString().length() > 20) {

			String jsonString = msg.obj.toString();

			this.activity.showProducts(jsonString);

			this.activity.showMerchants(jsonString);

		}

	}
}
