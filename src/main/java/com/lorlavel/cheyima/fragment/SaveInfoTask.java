/*
 * Uploads the current account's profile in the background. It builds request parameters from the
 * account map for the current userIndex, sends them to the update URL, and posts the raw reply to
 * the handler as msg.obj.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SaveInfoTask implements Runnable {
	final PersonInfoSaveClickListener saveListener;
	private final Handler handler;

	SaveInfoTask(PersonInfoSaveClickListener saveListener, Handler handler) {
		this.saveListener = saveListener;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("CYMUsersPhoneNumber", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("phonenumber"));
		map2.put("CYMUsersPassword", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("password"));
		map.put("CYMUsersPhoneNumber", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("phonenumber"));
		map.put("CYMUsersPassword", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("password"));
		// GenderId is "2" for 女 and "1" for any other stored value.
		if (this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("sex").equals("女")) {
			map.put("GenderId", "2");
		}else {
			map.put("GenderId", "1");
		}
		map.put("CYMUsersArea", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("place"));
		// Strips 年 so the server receives the bare number; for example, "12年" sends "12".
		map.put("CYMUsersDrivingyears", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("driveage").replace("年", ""));
		map.put("CYMUsersName", this.saveListener.fragment.application.accounts.get(this.saveListener.fragment.userIndex).get("name"));
		// This fixed Item value is sent with every save.
		map.put("Item", "CYMUsersInsertMessage");
		String result = HttpUtils.request(AppConfig.usersMessagesUpdateUrl, map,
				AppConfig.charset);
		// The reply is posted unchanged, null included, for the handler to judge.
		Message msg=new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
