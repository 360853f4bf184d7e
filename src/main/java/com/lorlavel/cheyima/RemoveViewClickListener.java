/*
 * Removes the view it was constructed with from the activity's pickerContainer on click. Other
 * children of the container stay in place.
 */
package com.lorlavel.cheyima;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;
	private final View accessoryView;

	RemoveViewClickListener(BaoYangzhuShouActivity activity, View accessoryView)
	{
		this.activity = activity;
		this.accessoryView = accessoryView;
	}

	public void onClick(View v)
	{
		this.activity.pickerContainer.removeView(this.accessoryView);
	}
}
