/*
 * Sends the third-party login request on a worker thread. It posts Item=Login, the platform source
 * and the platform user id to thirdPartyRegisterUrl, then hands the reply to
 * ThirdPartyLoginResultRunnable on the UI thread.
 */
package com.lorlavel.cheyima.fragment;

import android.app.Activity;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyLoginRunnable implements Runnable {

	final LoginFragment loginFragment;
	private final String source;
	private final String pid;

	ThirdPartyLoginRunnable(LoginFragment loginFragment, String source, String pid) {
		this.loginFragment = loginFragment;
		this.source = source;
		this.pid = pid;
	}

	@Override
	public void run() {
		Map params = new HashMap();
		params.put("Item", "Login");
		params.put("CYMUsersThirdpartySource", source);
		params.put("ThirdpartyID", pid);
		
		
		String result = HttpUtils.request(AppConfig.thirdPartyRegisterUrl,params,AppConfig.charset);
		System.out.println(">>>>>>>>平台登录请求："+source);
		// If the fragment has been detached in the meantime, the reply is dropped and the loading
		// dialog is not dismissed.
		Activity activity = loginFragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new ThirdPartyLoginResultRunnable(this, result, source, pid));
		}
	}
}
