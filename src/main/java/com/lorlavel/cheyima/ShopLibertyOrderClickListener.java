/*
 * Checks the stored login flag when the order button is clicked. A logged-in user is taken to
 * LibertyOrderActivity; anyone else gets a toast asking them to log in.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lorlavel.cheyima.orderactivity.LibertyOrderActivity;

/**
 * Opens the order screen for a logged-in user.
 */
class ShopLibertyOrderClickListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	ShopLibertyOrderClickListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logged in means "landing_code" is exactly "1"; otherwise a login toast is shown.
		if (activity.application.settings.get("landing_code") != null
				&& activity.application.settings.get("landing_code").equals("1")) {
			Intent intent = new Intent(activity, LibertyOrderActivity.class);
			activity.startActivity(intent);
			// This must follow startActivity, or the custom slide animation does not apply to the
			// switch.
			activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
		} else {
			Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
		}
	}

}
