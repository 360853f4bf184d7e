/*
 * Empties the login fragment's phone field each time the user taps that field, so every tap starts
 * a fresh entry.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	ClearPhoneClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		this.loginFragment.phoneEdit.setText("");
	}
}
