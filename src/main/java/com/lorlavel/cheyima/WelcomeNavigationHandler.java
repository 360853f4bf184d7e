/*
 * Leaves the welcome screen once the login check answers. When Message.obj is the string "1", it
 * records landing_code "1", saves the account at index activity.screenWidth and logs it into chat
 * with the default password resource. Then, whatever the answer, it copies cheyima.png from
 * assets, opens MainActivity and finishes.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.storage.AssetCopier;
import com.lorlavel.cheyima.utils.AppConfig;

class WelcomeNavigationHandler extends Handler
{
	final WelcomeActivity activity;
	
	WelcomeNavigationHandler(final WelcomeActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// obj must be a non-null String; any other value throws here before navigation happens.
		if (((String) message.obj).equals("1")) 
		{
			activity.application.settings.put("landing_code", "1");
			AppConfig.saveStringAsync(activity, activity.application.accounts.get(activity.screenWidth).get("phonenumber"), activity.application.accounts.get(activity.screenWidth).get("password"));
			activity.application.loginChat(activity.application.accounts.get(activity.screenWidth).get("phonenumber"), activity.getString(R.string.default_password));
		}
		AssetCopier.copyAsset("cheyima.png", activity);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.go_to, R.anim.go_from);
		activity.finish();
	}
}
