/*
 * Click listener that does nothing; attaching it makes a view take clicks with no effect.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final LibertyOrderActivity activity;

	EmptyClickListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onClick(View paramView) {
	}
}
