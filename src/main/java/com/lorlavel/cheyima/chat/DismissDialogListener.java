/*
 * Click listener that closes the dialog it was constructed with; AnswerDialogRunnable attaches it
 * to the dialog's avatar image.
 */
package com.lorlavel.cheyima.chat;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final AnswerDialogRunnable detail;
	private final Dialog dialog;

	DismissDialogListener(final AnswerDialogRunnable detail,
			final Dialog dialog) {
		super();
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
