/*
 * Closes the screen that hosts the login fragment when the back icon is tapped. It finishes the
 * activity and then plays the close animation pair on it.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

import com.lorlavel.cheyima.R;

class CloseClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	CloseClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		this.loginFragment.getActivity().finish();
		this.loginFragment.getActivity().overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}
}
