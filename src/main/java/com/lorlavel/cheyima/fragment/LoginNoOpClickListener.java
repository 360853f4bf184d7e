/*
 * Attaching this empty handler makes a view clickable while its taps have no effect.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

class LoginNoOpClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	LoginNoOpClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
