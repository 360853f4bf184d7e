/*
 * Background job that posts a pushSole request naming the current chat partner as TelPhoneNumber,
 * along with the selected account's phone number and password. The response is discarded, so
 * callers get no result back.
 */
package com.lorlavel.cheyima.chat;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PushSoleRunnable implements Runnable {
	final ChatActivity owner;

	PushSoleRunnable(final ChatActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The value read from getIndex is used as the index into accountList.
		int timeout = com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context);
		params.put("Issue", "pushSole");
		params.put("CYMUsersPhoneNumber",
				owner.userInfo.accounts.get(timeout).get("phonenumber"));
		params.put("CYMUsersPassword",
				owner.userInfo.accounts.get(timeout).get("password"));
		params.put("TelPhoneNumber", owner.toUser);
		HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.pushUserNewsUrl, params,
				com.lorlavel.cheyima.utils.AppConfig.charset);
	}
}
