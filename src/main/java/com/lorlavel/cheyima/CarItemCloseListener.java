/*
 * Closes the car-item chooser on click and uses the app's closing animation pair for the exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CarItemCloseListener implements View.OnClickListener
{
	final CarItemChooseActivity activity;

	CarItemCloseListener(CarItemChooseActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
