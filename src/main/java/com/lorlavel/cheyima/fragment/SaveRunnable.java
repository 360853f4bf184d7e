/*
 * Builds the save request on a background thread from the account's credentials and model id and
 * from the view texts, then checks the plate and posts only if it matches. Either the server's
 * reply or a fixed plate-error string goes back to SaveResultHandler.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class SaveRunnable implements Runnable {
	final SaveClickListener owner;
	private final Handler handler;

	SaveRunnable(SaveClickListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 子线程
		Map<String, String> map = new HashMap<String, String>();
		map.put("CYMUsersPhoneNumber", owner.owner.app.accounts.get(owner.owner.userIndex).get(
				"phonenumber"));
		map.put("CYMUsersPassword", owner.owner.app.accounts.get(owner.owner.userIndex).get(
				"password"));
		map.put("CarLineId", owner.owner.app.accounts.get(owner.owner.userIndex).get(
				"CheBaoCarCompositeId"));
		// The year suffix is stripped so the server gets a bare number; for example "5年" becomes
		// "5".
		map.put("CarAge", owner.owner.ageView.getText().toString().replace("年", ""));
		map.put("VIN", owner.owner.vinEdit.getText().toString());
		map.put("EngineNumber", owner.owner.engineEdit.getText().toString());
		// Uppercasing before the match lets lower-case letters pass, and carPlate keeps the
		// upper-case form that SaveResultHandler stores.
		owner.owner.carPlate = owner.owner.carPlate.toUpperCase();
		// The whole string must be one CJK character, one capital letter, then five capitals,
		// digits or underscores, 7 characters in all; for example "京A12345" matches.
		Pattern pattern = Pattern
				.compile("[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}");
		Matcher matcher = pattern.matcher(owner.owner.carPlate);
		if (matcher.matches()) {
			map.put("CarLicensePlate", owner.owner.carPlate);

			String back_data = HttpUtils.post(AppConfig.usersCarMessageAddUrl,
					map, AppConfig.charset);

			Message msg = new Message();
			msg.obj = back_data;
			handler.sendMessage((msg));
		} else {
			Message msg = new Message();
			msg.obj = "请输入正确的车牌号码";

			handler.sendMessage((msg));
		}
	}
}
