/*
 * Click listener for MaintenanceFragment whose onClick does nothing; it only holds its owner.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
	final MaintenanceFragment owner;

	PlaceholderClickListener(MaintenanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}
}
