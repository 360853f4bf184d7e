/*
 * Listens for clicks on the update dialog's cancel button. It runs no code of its own, so a click
 * leaves only what the dialog does itself.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;

class SettingUpdateCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingUpdateCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
