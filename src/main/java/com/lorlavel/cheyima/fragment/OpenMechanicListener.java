/*
 * Click listener that opens MechanicActivity for one technician, passing the phone number it was
 * built with as the "TechnicianPhone" extra; HomeFragment supplies both the context and the
 * startActivity call.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.MechanicActivity;

class OpenMechanicListener implements View.OnClickListener {
	final HomeFragment fragment;

	OpenMechanicListener(HomeFragment fragment, String itemPhone) {
		this.fragment = fragment;
		this.technicianPhone = itemPhone;
	}

	private final String technicianPhone;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				MechanicActivity.class);
		intent.putExtra("TechnicianPhone", technicianPhone);
		fragment.startActivity(intent);
	}
}
