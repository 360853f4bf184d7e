/*
 * Click handler for the order screen that opens the address management screen and waits for it to
 * return a result, sliding the new screen in from the right.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.AddressManageActivity;
import com.lorlavel.cheyima.R;

class AddressPickClickListener implements View.OnClickListener {

	final LibertyOrderActivity activity;

	AddressPickClickListener(LibertyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddressManageActivity.class);
		// Request code 10002 tags the launch, so the chosen address comes back to this activity's
		// onActivityResult under that code.
		activity.startActivityForResult(intent, 10002);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
