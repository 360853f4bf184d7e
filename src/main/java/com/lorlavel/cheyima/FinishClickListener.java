/*
 * Dialog button handler that closes the activity the upload task was started with.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final MaintainUploadTask task;

	FinishClickListener(MaintainUploadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.context.finish();
	}
}
