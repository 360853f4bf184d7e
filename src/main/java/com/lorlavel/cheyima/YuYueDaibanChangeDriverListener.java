/*
 * On tap, clears the activity's transitionEnabled flag and then opens ChangeDiverActivity with the
 * sub_roll_in/sub_roll_out animation. The flag is set before startActivity, so it is already false
 * when the activity leaves the foreground.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class YuYueDaibanChangeDriverListener implements android.view.View.OnClickListener
{
	final YuYueDaibanActivity activity;
	
	YuYueDaibanChangeDriverListener(final YuYueDaibanActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		
		activity.transitionEnabled = false;
		Intent intent = new Intent(activity, ChangeDiverActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.sub_roll_in, R.anim.sub_roll_out);
	}
}
