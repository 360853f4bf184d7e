/*
 * Closes the maintenance-helper screen on click and uses the app's closing animation pair for the
 * exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class BaoYangzhuCloseListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;

	BaoYangzhuCloseListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
