/*
 * Click handler that opens MechanicActivity for one technician, passing the phone number it was
 * built with as the "TechnicianPhone" extra.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class MechanicClickListener implements View.OnClickListener {

	final TieBarReplyActivity activity;
	private final String technicianPhone;

	MechanicClickListener(TieBarReplyActivity activity, String technicianPhone) {
		this.activity = activity;
		this.technicianPhone = technicianPhone;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MechanicActivity.class);
		intent.putExtra("TechnicianPhone", technicianPhone);
		activity.startActivity(intent);
	}

}
