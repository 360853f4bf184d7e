/*
 * Background job that asks the technician endpoint for technicians for one car brand. It sends the
 * account credentials and the user's stored coordinates, then passes the raw response to the given
 * handler as msg.obj.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QueryTechnicianRunnable implements Runnable {
	final ChatActivity owner;
	private final String brandId;
	private final Handler resultHandler;

	QueryTechnicianRunnable(final ChatActivity owner, final String brandId, final Handler resultHandler) {
		super();
		this.owner = owner;
		this.brandId = brandId;
		this.resultHandler = resultHandler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The value read from getIndex is used as the index into accountList.
		int timeout = com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context);
		params.put("Item", "QueryCYMTechnician");
		params.put("CYMUsersPhoneNumber",
				owner.userInfo.accounts.get(timeout).get("phonenumber"));
		params.put("CYMUsersPassword",
				owner.userInfo.accounts.get(timeout).get("password"));
		// Missing person_X or person_Y settings are sent as "0", so the request always carries
		// both coordinates.
		params.put("X",
				owner.userInfo.settings.get("person_X")==null?"0":owner.userInfo.settings.get("person_X"));
		params.put("Y",
				owner.userInfo.settings.get("person_Y")==null?"0":owner.userInfo.settings.get("person_Y"));
		params.put("CheBaoCarBrandId", brandId);
		// Only the first page is ever requested here.
		params.put("Page", "1");
		String result = HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.technicianUrl, params,
				com.lorlavel.cheyima.utils.AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		resultHandler.sendMessage(msg);
	}
}
