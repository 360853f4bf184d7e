/*
 * Opens a user's profile on click. A user id of "-111" opens PersonInfoActivity with no extras,
 * and any other id opens UserPersonalInfoActivity with that id as the "userId" extra. userId must
 * not be null.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class UserInfoClickListener implements View.OnClickListener {

	final TieBarReplyActivity activity;
	private final String userId;

	UserInfoClickListener(TieBarReplyActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		if (userId.equals("-111")) {
			Intent intent = new Intent(activity, PersonInfoActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, UserPersonalInfoActivity.class);
			intent.putExtra("userId", userId);
			activity.startActivity(intent);
		}
	}

}
