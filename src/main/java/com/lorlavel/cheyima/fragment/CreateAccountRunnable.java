/*
 * Runs on the worker thread that saveAccountAndLogin starts. It registers the phone number as a
 * chat account on the EaseMob server, always with the app's fixed default password string.
 */
package com.lorlavel.cheyima.fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.lorlavel.cheyima.R;

class CreateAccountRunnable implements Runnable {

	private final LoginFragment loginFragment;
	private final String phoneNumber;

	CreateAccountRunnable(LoginFragment loginFragment, String phoneNumber) {
		this.loginFragment = loginFragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		try {
			EMChatManager.getInstance().createAccountOnServer(phoneNumber, this.loginFragment.application.getString(R.string.default_password));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
