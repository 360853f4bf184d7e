/*
 * Closes the progress dialog when a package response arrives and passes any usable response to the
 * screen's product and merchant views.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

class PackageInfoResultHandler extends Handler {

	private final Dialog progressDialog;
	final CYMPackageMBInfoActivity activity;

	PackageInfoResultHandler(CYMPackageMBInfoActivity cympackageMBInfoActivity,
			Dialog dialog2) {
		this.activity = cympackageMBInfoActivity;
		this.progressDialog = dialog2;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		this.progressDialog.dismiss();

		// The dialog closes first in every case; only a non-null response longer than 20
		// characters reaches showProducts and then showMerchants.
		if (msg.obj != null && msg.obj.toString().length() > 20) {

			String jsonString = msg.obj.toString();

			this.activity.showProducts(jsonString);

			this.activity.showMerchants(jsonString);

		}

	}
}
