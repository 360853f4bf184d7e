/*
 * Setting this empty handler makes the wheel container clickable, so taps on it stop there instead
 * of reaching the views beneath.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

/**
 * Consumes clicks on the wheel container and does nothing.
 */
class CarInfoWheelNoOpClickListener implements View.OnClickListener {

	final CarInfoFragment owner;

	CarInfoWheelNoOpClickListener(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}

}
