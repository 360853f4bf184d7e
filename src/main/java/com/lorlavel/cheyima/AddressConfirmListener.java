/*
 * Confirms the address screen by returning a fixed address string under result code 10022, then
 * closes the screen with a slide-right animation.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddressConfirmListener implements OnClickListener {
	AddressManageActivity activity;

	AddressConfirmListener(AddressManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("addr", "shop address");
		activity.setResult(10022, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
