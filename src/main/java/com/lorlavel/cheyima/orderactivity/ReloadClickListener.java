/*
 * Click handler that rechecks the merchant's opening hours, but only while the activity's
 * hoursValid flag is set.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final LibertyOrderActivity activity;

	ReloadClickListener(LibertyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// When hoursValid is false the click does nothing.
		if (activity.hoursValid) {
			activity.checkMerchantHours();
		}
	}

}
