/*
 * Opens a user's profile on click. The id "-111" opens PersonInfoActivity with no extras; any
 * other id opens UserPersonalInfoActivity with that id as the "userId" extra.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class TieBaUserClickListener implements View.OnClickListener{
	final TieBaInfomationActivity activity;
	private final String userId;
	TieBaUserClickListener(TieBaInfomationActivity tieBaInfomationActivity,
			String role) {
		activity=tieBaInfomationActivity;
		// The constructor argument named role is stored here as the id that onClick compares.
		userId=role;
	}

	@Override
	public void onClick(View v) {
		if(userId.equals("-111")){
			Intent intent=new Intent(activity,PersonInfoActivity.class);
			activity.startActivity(intent);
		}else{
			Intent intent=new Intent(activity,UserPersonalInfoActivity.class);
			intent.putExtra("userId", userId);
			activity.startActivity(intent);
		}
	}

}
