/*
 * On tap, disables the delete button and, when all three fields return non-null text, starts a
 * UserAddressRequestTask on a new thread, giving it a DeleteResultHandler created here on the UI
 * thread.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AddressSubmitClickListener implements android.view.View.OnClickListener
{
	final AddressManagerADDActivity activity;

	AddressSubmitClickListener(
			final AddressManagerADDActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		activity.deleteButton.setClickable(false);
		if (activity.nameEdit.getText() == null || activity.phoneEdit.getText() == null || activity.addrEdit.getText() == null)
			return;
		
		DeleteResultHandler infoHandler = new DeleteResultHandler(this);
		new Thread(
		new UserAddressRequestTask(
								this, infoHandler)).start();
	}
}
