package com.lorlavel.cheyima.fragment;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

	private final LoginFragment loginFragment;

	NoOpClickListener2(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
