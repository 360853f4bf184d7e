/*
 * Confirm button of the clutch dialog. It dismisses the dialog only once selectedIndex is 1, which
 * CarClutchOptionClickListener sets when an option is tapped. Until then a toast asks the user to
 * pick a clutch type.
 */
package com.lorlavel.cheyima;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class CarClutchConfirmClickListener implements View.OnClickListener
{
	final CarClutchDialogHandler handler;
	private final Dialog clutches;

	CarClutchConfirmClickListener(CarClutchDialogHandler handler, Dialog clutches)
	{
		this.handler = handler;
		this.clutches = clutches;
	}

	public void onClick(View v)
	{
		if (this.handler.activity.selectedIndex == 1)
			this.clutches.dismiss();
		else
			Toast.makeText(this.handler.activity, "请选择离合器类型", 0).show();
	}
}
