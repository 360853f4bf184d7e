/*
 * Opens the car screen that fits the fragment's hasCar flag: the car library when a model is
 * shown, otherwise the brand chooser with a slide-up entry animation. CarInfoHandler sets hasCar
 * after each load.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.MyCarLibraryActivity;
import com.lorlavel.cheyima.R;

class CarChooseClickListener implements View.OnClickListener {
	final CarInfoFragment owner;

	CarChooseClickListener(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.hasCar) {
			Intent intent = new Intent(owner.getActivity(),MyCarLibraryActivity.class);
			owner.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.getActivity(),ChooseCarMarkActivity.class);
			owner.startActivity(intent);
			owner.getActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.alpha_in_out);
		}
	}
}
