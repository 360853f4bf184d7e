/*
 * Opens ChooseCarMarkActivity with the opening animation. animateOnPause is cleared first, the
 * same way the submit button clears it before leaving for another screen.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class ChooseCarMarkClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;

	ChooseCarMarkClickListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.animateOnPause = false;
		Intent intent = new Intent(this.activity, ChooseCarMarkActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
