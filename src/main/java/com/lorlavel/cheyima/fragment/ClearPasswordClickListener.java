/*
 * Empties the login fragment's password field each time the user taps that field, by writing an
 * empty string into it.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	ClearPasswordClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		this.loginFragment.passwordEdit.setText("");
	}
}
