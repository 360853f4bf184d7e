/*
 * Closes the garage popup by removing the view it was given from the activity's contentLayout; the
 * activity stays open.
 */
package com.lorlavel.cheyima;

import android.view.View;

class GarageCloseListener implements View.OnClickListener {
	final GaragePopupRunnable owner;
	private final View view;

	GarageCloseListener(GaragePopupRunnable owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		owner.owner.activity.contentLayout.removeView(view);
	}

}
