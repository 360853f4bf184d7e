/*
 * Opens MechanicActivity for the technician whose phone number this listener holds.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class TieBaTechnicianClickListener implements View.OnClickListener{
	final TieBaInfomationActivity activity;
	private final String phone;
	TieBaTechnicianClickListener(TieBaInfomationActivity tieBaInfomationActivity,
			String phone) {
		this.activity=tieBaInfomationActivity;
		this.phone=phone;
	}

	@Override
	public void onClick(View v) {
		// The technician is identified to MechanicActivity only by phone number.
		Intent intent = new Intent(activity,MechanicActivity.class);
		intent.putExtra("TechnicianPhone", phone);
		// No intent flags are set, so MechanicActivity opens on top of the current screen.
		activity.startActivity(intent);
	}

}
