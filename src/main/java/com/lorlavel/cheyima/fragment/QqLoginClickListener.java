/*
 * Starts QQ login. It stores a new loading dialog on the fragment, initializes ShareSDK, and asks
 * the QQ platform for the user with the fragment's shared listener, which continues the flow.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lorlavel.cheyima.utils.DialogFactory;

class QqLoginClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	QqLoginClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		// 执行三方登录
		loginFragment.loadingDialog = DialogFactory.showLoadingDialog(
				loginFragment.getActivity(), "三方平台正在登陆中...", true);
		loginFragment.loadingDialog.show();
		ShareSDK.initSDK(loginFragment.getActivity());
		Platform qq = ShareSDK.getPlatform(loginFragment.getActivity(), QQ.NAME);
		// The listener is set before showUser so that the result reaches PlatformLoginListener.
		qq.setPlatformActionListener(loginFragment.platformListener);
		qq.showUser(null);
	}
}
