/*
 * Finishes the given activity whichever way the error dialog is left, by a button click or by
 * cancelling it. The same instance is meant to be registered as both the click and the cancel
 * listener.
 */
package com.lorlavel.cheyima.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 相机出错对话框：确定或取消都关闭扫描界面
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private final Activity activityToFinish;

	public ErrorDialogListener(Activity activityToFinish) {
		this.activityToFinish = activityToFinish;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		activityToFinish.finish();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activityToFinish.finish();
	}
}
