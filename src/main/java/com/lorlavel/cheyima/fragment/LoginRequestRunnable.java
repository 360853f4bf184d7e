/*
 * Sends the password login request off the UI thread. It posts the phone text and the fragment's
 * password field to the URL in loginType, then hands the raw reply to the handler in msg.obj.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoginRequestRunnable implements Runnable {

	private final LoginFragment loginFragment;
	private final Handler handler;

	LoginRequestRunnable(LoginFragment loginFragment, Handler handler) {
		this.loginFragment = loginFragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
   		// loginType and password are set before loginWithPassword starts this thread, so they
   		// already hold their values here.
   		params.put("CYMUsersPhoneNumber", 
   				this.loginFragment.phoneEdit.getText().toString());
   		params.put("CYMUsersPassword", this.loginFragment.password);
   		
   		//发送登录请求
   		String temp = HttpUtils.request(this.loginFragment.loginType,
   				params, AppConfig.charset);
        
        Message msg = new Message();
        msg.obj = temp;
        
        //发送消息到UI线程
        this.handler.sendMessage(msg);
	}
}
