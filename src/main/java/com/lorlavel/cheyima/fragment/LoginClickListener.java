/*
 * Starts a manual password login. It locks the login button so it can't be pressed twice, hashes
 * the typed password, and hands off to loginWithPassword.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.Md5Util;

class LoginClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	LoginClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		loginFragment.loginButton.setBackgroundResource(R.drawable.login_button_unfocused);
		loginFragment.loginButton.setText("登录中,请等待...");
		loginFragment.loginButton.setClickable(false);

		// 登录操作
		loginFragment.loginType = AppConfig.loginUrl;
		// The MD5 hash, not the typed text, is stored in password and sent by
		// LoginRequestRunnable. The automatic logins in LoginFragment send the stored text as it
		// is.
		loginFragment.password = Md5Util.md5(
				loginFragment.passwordEdit.getText().toString());
		loginFragment.loginWithPassword();
	}
}
