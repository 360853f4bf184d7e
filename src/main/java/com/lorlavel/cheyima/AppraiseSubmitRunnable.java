/*
 * Requests one page of a technician's appraisals filtered by a grade, using the signed-in
 * account's credentials, and hands the reply to the activity's handler as message 1.
 */
package com.lorlavel.cheyima;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class AppraiseSubmitRunnable implements Runnable {
	private final String grade;
	final MechanicActivity activity;

	AppraiseSubmitRunnable(MechanicActivity activity, String grade) {
		this.grade = grade;
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "SoleTechnicianAppraiseServer");
		// pageNumber is read at run time, so the caller must advance or reset it before this runs.
		params.put("Page", activity.pageNumber + "");
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity))
				.get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity))
				.get("password"));
		params.put("TechnicianPhone", activity.phone);
		params.put("TechnicianAppraiseGrade", grade);
		String strResult = com.lorlavel.cheyima.utils.HttpUtils
				.sendRequest(com.lorlavel.cheyima.utils.AppConfig.usersOrderServeAltUrl,
						params, com.lorlavel.cheyima.utils.AppConfig.charset);
		Message msg = new Message();
		msg.what = 1;
		// Replies of 20 characters or fewer become "none", which MechanicHandler shows as "no more
		// appraisals" instead of parsing.
		if(strResult.length() > 20)
			msg.obj = strResult;
		else msg.obj = "none";
		activity.handler.sendMessage(msg);
	}
}
