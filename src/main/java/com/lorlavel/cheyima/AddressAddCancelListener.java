/*
 * Closes the address-adding screen when its view is clicked. Nothing is saved and no result is
 * returned.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AddressAddCancelListener implements View.OnClickListener
{
	final AddressManagerADDActivity activity;

	AddressAddCancelListener(AddressManagerADDActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.finish();
	}
}
