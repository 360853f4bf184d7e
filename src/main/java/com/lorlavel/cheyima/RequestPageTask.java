/*
 * Runs in the background and queries one page of items using the stored credentials of the current
 * account. It forwards the raw reply as a what=2 message to the activity's uploadHandler, which
 * renders the page.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RequestPageTask implements Runnable {
	final RequestMaintainNeedActivity activity;

	RequestPageTask(RequestMaintainNeedActivity requestmaintainneedactivity)
	{

		activity = requestmaintainneedactivity;
	}
	
	@Override
	public void run() {
		
		String result = "";
		
		Map<String, String> params = new HashMap<String, String>();  
		
		params.put("Item","Query");
		
		// pageIndex is read when the task runs, not when it is created, so it reflects the last
		// refresh or load listener call.
		params.put("Page",activity.pageIndex+"");
		
		// The account is picked by AppConfig.getIndex, and its stored phone number and password
		// are sent as they are.
		params.put("CYMUsersPhoneNumber",activity.app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword",activity.app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		
		result = HttpUtils.postForm(AppConfig.crowdMessageUrl,params,AppConfig.charset);
		
		Message msg = new Message();

		msg.what = 2;

		msg.obj = result;
		
		// Writes the raw reply to standard output.
		System.out.println(">>>>>>>>" + result);
		
		activity.uploadHandler.sendMessage(msg);
		
	}

}
