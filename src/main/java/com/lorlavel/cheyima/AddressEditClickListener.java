/*
 * Starts an address update on tap. It disables the modify button, then, if all three fields return
 * non-null text, runs an AddressEditRequestTask on a new thread with a result handler built here
 * on the UI thread.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AddressEditClickListener implements android.view.View.OnClickListener
{
	final AddressManagerADDActivity activity;

	AddressEditClickListener(
			final AddressManagerADDActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Disabled before the checks to block repeat taps; AddressEditResultHandler makes it
		// clickable again when the response arrives.
		activity.modifyButton.setClickable(false);
		if (activity.nameEdit.getText() == null
				|| activity.phoneEdit.getText() == null
				|| activity.addrEdit.getText() == null)
			return;
		final AddressEditResultHandler netWorkHandler = new AddressEditResultHandler(this);
		Thread netWorkThread = new Thread(new AddressEditRequestTask(
				this, netWorkHandler));
		netWorkThread.start();
	}
}
