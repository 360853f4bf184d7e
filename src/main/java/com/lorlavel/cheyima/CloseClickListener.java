/*
 * Closes the brand page when its close control is tapped, finishing the activity without setting
 * any result.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final PinPaiActivity activity;
	CloseClickListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
