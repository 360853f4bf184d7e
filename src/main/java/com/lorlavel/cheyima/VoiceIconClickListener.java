/*
 * Opens the nearby shops list only when the cache holds a "roundshopslist" entry. Until then, a
 * click shows a loading toast and does nothing else.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 打开周边商家列表（商家查询完成后）
 */
class VoiceIconClickListener implements View.OnClickListener {
	final MyRoundActivity activity;

	VoiceIconClickListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.cache.get("roundshopslist") != null) {
			activity.startActivity(new Intent(activity, RoundShopsListActivity.class));
			// The transition is set after startActivity so the list slides in from the right.
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			Toast.makeText(activity, "数据正在加载。。。", Toast.LENGTH_SHORT).show();
		}
	}
}
