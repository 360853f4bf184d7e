/*
 * Requests one technician's profile with the signed-in account's credentials and posts the reply
 * to the activity's handler as message 2.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class TechnicianQueryRunnable implements Runnable {
	private final String username;
	final MechanicActivity activity;
	
	TechnicianQueryRunnable(MechanicActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "QueryCYMTechnicianSoleFromCheyimaUsers");
		// The server receives the username with every "mechanic" removed.
		params.put("TechnicianPhone", username.replace("mechanic", ""));
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity))
				.get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity))
				.get("password"));
		String strResult = com.lorlavel.cheyima.utils.HttpUtils.sendRequest(
				com.lorlavel.cheyima.utils.AppConfig.technicianAltUrl, params,
				com.lorlavel.cheyima.utils.AppConfig.charset);
		Message msg = new Message();
		msg.what = 2;
		// The username is appended to the reply and its length is put in arg1, so MechanicHandler
		// can cut it back off; e.g. "abcmechanic" becomes the last 11 characters.
		msg.obj = strResult+username;
		msg.arg1 = username.length();
		activity.handler.sendMessage(msg);
	}
}
