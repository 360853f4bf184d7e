/*
 * Runs in the background. It posts the phone number, the MD5 of the entered password from Md5Util
 * and the verification code as Ran to AppConfig.registerUrl. The raw reply is forwarded in
 * msg.obj, with what left at 0, to RegisterResultHandler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;
import com.lorlavel.cheyima.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

class RegisterTask implements Runnable{
	 final RegisterClickListener parent;
	 private final Handler handler;
	
	RegisterTask(RegisterClickListener registerclicklistener, Handler mHandler)
	{
		parent = registerclicklistener;
		handler = mHandler;
	}
	
	public void run() {
		Map<String, String> params = new HashMap<String, String>();  
		
		params.put("CYMUsersPhoneNumber",parent.activity.phoneEdit.getText().toString());
		
		// Only the hash is sent; the plain password never leaves the device in this request.
		String pwdmd5 = Md5Util.md5(parent.activity.passwordEdit.getText().toString());
		
		params.put("CYMUsersPassword",pwdmd5);
		params.put("Ran",parent.activity.verifyCodeEdit.getText().toString());

        String result = HttpUtils.postForm(AppConfig.registerUrl,params,AppConfig.charset);
		   
		Message msg = new Message();

		msg.obj = result;
		 
		handler.sendMessage(msg);
		
	}

}
