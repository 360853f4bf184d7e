/*
 * Fetches one page of the user's profile and posts over HTTP, then hands the raw response to
 * PersonalInfoUiUpdater on the UI thread. userId and pageNo are read when run executes, so they
 * must be set first.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PersonalInfoLoadTask implements Runnable{
	final UserPersonalInfoActivity activity;
	PersonalInfoLoadTask(UserPersonalInfoActivity userInfoActivity){
		activity = userInfoActivity;
	}

	@Override
	public void run() {
		Map<String,String> params = new HashMap<String, String>();
		params.put("Item", "QueryCYMUsersMessageAndProblem");
		params.put("CYMUsersId", activity.userId);
		params.put("Page", activity.pageNo + "");
		// The call returns the response body directly, so this thread waits for it.
		String result = HttpUtils.request(AppConfig.queryMessageProblemUrl, params, AppConfig.charset);
		System.out.println(">>>>>>>>>"+result+params);
		activity.runOnUiThread(new PersonalInfoUiUpdater(this,result)); //UI线程更新UI.
	}
}
