/*
 * Opens ResiterActivity with no extras when the register text is tapped, then plays the open
 * animation pair on the host activity.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ResiterActivity;

class RegisterClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	RegisterClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		// 跳转到注册界面
		Intent intent = new Intent(this.loginFragment.getActivity(),
				ResiterActivity.class);
		// startActivity is called on the fragment, so the fragment must be attached.
		loginFragment.startActivity(intent);
		loginFragment.getActivity().overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
