/*
 * Removes the view it was constructed with from the activity's pickerContainer when clicked. The
 * rest of the container is left as it is.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ClearViewClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;
	private final View accessoryView;

	ClearViewClickListener(BaoYangzhuShouActivity activity, View accessoryView)
	{
		this.activity = activity;
		this.accessoryView = accessoryView;
	}

	public void onClick(View v)
	{
		this.activity.pickerContainer.removeView(this.accessoryView);
	}
}
