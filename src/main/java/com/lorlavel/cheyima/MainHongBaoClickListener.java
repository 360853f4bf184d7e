/*
 * Click handler for the red-packet entry on the main screen. When landing_code is "1" it opens
 * HongBaoActivity. Otherwise it opens PersonInfoActivity and shows a please-log-in toast.
 * currentTab works as a one-second lock: it must be 1, is set to 0, and MainHongBaoResetTask sets
 * it back to 1 after 1000 ms.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class MainHongBaoClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainHongBaoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps made while the lock is 0 are dropped, which keeps rapid taps from opening the
		// screen twice.
		if (activity.currentTab != 1) {
			return;
		}
		activity.currentTab = 0;
		if (activity.app.settings.get("landing_code") != null
				&& activity.app.settings.get("landing_code").equals("1")) {
			Intent intent = new Intent(activity,
					HongBaoActivity.class);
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
		new Handler().postDelayed(new MainHongBaoResetTask(this), 1000);
	}
}
