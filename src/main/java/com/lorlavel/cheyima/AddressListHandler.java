/*
 * Turns the JSON address reply delivered to the handler into a list of maps and hands it to
 * AddressManageActivity. Each array entry becomes one map under the keys people, phone, addr and
 * id. The list is both displayed and stored on the activity.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the thread whose Looper it was created with, so the activity's views can be touched
 * here.
 */
class AddressListHandler extends Handler {
	final AddressManageActivity activity;

	AddressListHandler(AddressManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Null replies and replies of 10 characters or fewer are dropped, and the activity's
		// current list stays as it is.
		if ((msg.obj == null) || (msg.obj.toString().length() <= 10))
			return;

		List addrlist = new ArrayList();
		try {
			JSONArray array = new JSONArray(msg.obj.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				Map map = new HashMap();
				map.put("people", jsonObject.getString("CYMUsersShippingName"));
				map.put("phone", jsonObject.getString("CYMUsersShippingTelPhone"));
				map.put("addr", jsonObject.getString("CYMUsersShippingAddressName"));
				map.put("id", jsonObject.getString("CYMUsersShippingAddressId"));
				addrlist.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// showAddresses runs before the field is replaced, so during that call activity.addresses
		// still holds the previous list.
		this.activity.showAddresses(addrlist);
		this.activity.addresses = addrlist;
	}
}
