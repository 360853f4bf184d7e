/*
 * Handles the submit tap of AddressManagerADDActivity. It starts an AddressAddRequestTask on a new
 * worker thread and gives it a fresh AddressAddResultHandler for the reply.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * Disables submit and then starts the add-address request on a new thread.
 */
class AddressAddSubmitListener implements android.view.View.OnClickListener
{
	final AddressManagerADDActivity activity;

	AddressAddSubmitListener(
			final AddressManagerADDActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		// This is disabled before anything else, so a second tap cannot start another request
		// while one is running.
		activity.submitButton.setClickable(false);
		// On this early return the button stays unclickable, because only the result handler
		// enables it again.
		if (activity.nameEdit.getText() == null
				|| activity.phoneEdit.getText() == null
				|| activity.addrEdit.getText() == null)
			return;
		// A new handler is made for each tap and passed to the task together with this listener.
		final AddressAddResultHandler infoHandler = new AddressAddResultHandler(this);
		Thread networkThread = new Thread(new AddressAddRequestTask(
				this, infoHandler));
		networkThread.start();
	}
}
