/*
 * Confirm-button handler that closes the tip dialog it was created with.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final ShowTipClickListener parent;
	private final Dialog dialog;

	DismissDialogClickListener(ShowTipClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
