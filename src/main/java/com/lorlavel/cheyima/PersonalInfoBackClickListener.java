/*
 * Holds the UserPersonalInfoActivity passed in at construction and closes it on a click, returning
 * to whichever screen started it.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 返回按钮。
 * 
 */
class PersonalInfoBackClickListener implements View.OnClickListener {
	final UserPersonalInfoActivity activity;
	PersonalInfoBackClickListener(UserPersonalInfoActivity userInfoActivity){
		this.activity = userInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// This only finishes the activity, with no custom transition.
		activity.finish();
	}
}
