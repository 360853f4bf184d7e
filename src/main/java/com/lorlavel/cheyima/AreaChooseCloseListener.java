/*
 * Closes the area chooser on click and uses the app's closing animation pair.
 * overridePendingTransition is called right after finish so the animation applies to this exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AreaChooseCloseListener implements View.OnClickListener
{
	final AreaChooseActivity activity;

	AreaChooseCloseListener(AreaChooseActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
