/*
 * Click handler for the membership-card entry on the main screen. When landing_code is "1" it
 * opens MembershipCardListActivity. Otherwise it sends the user to PersonInfoActivity with a login
 * toast. It uses currentTab as a one-second lock that MainMembershipResetTask releases after 1000
 * ms.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class MainMembershipClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainMembershipClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The red-packet listener uses the same currentTab field, so a tap on either entry blocks
		// both for that second.
		if (activity.currentTab != 1) {
			return;
		}
		activity.currentTab = 0;
		if (activity.app.settings.get("landing_code") != null
				&& activity.app.settings.get("landing_code").equals("1")) {
			Intent intent = new Intent(activity,
					MembershipCardListActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		} else {
			Intent intent2 = new Intent(activity,
					PersonInfoActivity.class);
			activity.startActivity(intent2);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			Toast.makeText(activity, "亲，请先登录后再使用", 1).show();
		}
		new Handler().postDelayed(new MainMembershipResetTask(this), 1000);
	}
}
