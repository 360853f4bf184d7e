/*
 * Stores the tapped radio button's label as the activity's clutchName and sets selectedIndex to 1.
 * That flag is what the confirm button checks before it closes the dialog.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.RadioButton;

class CarClutchOptionClickListener implements View.OnClickListener
{
	final CarClutchDialogHandler handler;
	private final RadioButton rb;

	CarClutchOptionClickListener(CarClutchDialogHandler handler, RadioButton rb)
	{
		this.handler = handler;
		this.rb = rb;
	}

	public void onClick(View v)
	{
		this.handler.activity.clutchName = this.rb.getText().toString();
		this.handler.activity.selectedIndex = 1;
	}
}
