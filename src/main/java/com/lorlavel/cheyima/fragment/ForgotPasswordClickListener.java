/*
 * Opens PasswordFoundBackActivity with no extras when the forgot-password text is tapped, then
 * plays the open animation pair.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.PasswordFoundBackActivity;
import com.lorlavel.cheyima.R;

class ForgotPasswordClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	ForgotPasswordClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {

		// 跳转到找回密码界面
		Intent intent = new Intent(this.loginFragment.getActivity(),
				PasswordFoundBackActivity.class);
		loginFragment.startActivity(intent);
		// This is called after startActivity, so the transition applies to the activity that was
		// just launched; the fragment must be attached for getActivity to work.
		loginFragment.getActivity().overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
