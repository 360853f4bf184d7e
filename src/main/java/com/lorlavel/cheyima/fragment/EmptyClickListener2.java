package com.lorlavel.cheyima.fragment;

import android.view.View;

/**
 * Consumes clicks on the wheel container and does nothing.
 */
class EmptyClickListener2 implements View.OnClickListener {

	final CarInfoFragment owner;

	EmptyClickListener2(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}

}
