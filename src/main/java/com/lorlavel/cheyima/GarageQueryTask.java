/*
 * Worker that fetches the user's garage by sending the QueryGarage item, with the selected
 * account's phone number and password, to garageUrl. Each entry of the JSON array reply becomes a
 * row map, and the account map is put first. flags is sized so that only row 0 is selected. The
 * rows are then handed to the UI thread as a GaragePopupRunnable.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GarageQueryTask implements Runnable {
	final ChooseCarMarkActivity activity;

	GarageQueryTask(ChooseCarMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "QueryGarage");
		// userIndex must point at a valid entry in app.accounts, because the phone number and
		// password are read from it.
		params.put("CYMUsersPhoneNumber",
				(String) activity.app.accounts.get(activity.selectedIndex).get("phonenumber"));
		params.put("CYMUsersPassword",
				(String) activity.app.accounts.get(activity.selectedIndex)
						.get("password"));
		String str = HttpUtils.request(AppConfig.garageUrl,
				params, AppConfig.charset);
		try {
			JSONObject obj;
			List<Map<String, String>> list = new ArrayList();
			JSONArray array = new JSONArray(str);
			// flags has one more slot than the array, for the account row at index 0. For example,
			// 3 garage entries give length 4, and the entries use indices 1 to 3.
			activity.flags = new Boolean[array.length() + 1];
			for (int i = 0; i < array.length(); i++) {
				Map map = new HashMap();
				obj = array.getJSONObject(i);
				map.put("CYMGarageId", obj.getString("CYMGarageId"));
				map.put("CreateTime", obj.getString("CreateTime"));
				map.put("UpdateTime", obj.getString("UpdateTime"));
				map.put("CarBrankImage", obj.getString("CarBrankImage"));
				// The server's CarLineId is stored under CheBaoCarCompositeId, the key that
				// GarageItemClickListener reads.
				map.put("CheBaoCarCompositeId",
						obj.getString("CarLineId"));
				map.put("trackmark", obj.getString("CarName"));
				map.put("carage", obj.getString("CarAge"));
				map.put("carnumber",
						obj.getString("CarLicensePlate"));
				map.put("EngineNumber",
						obj.getString("EngineNumber"));
				map.put("VIN", obj.getString("VIN"));
				// img_small is stored as logo_path, which the item click listener writes back to
				// settings as img_small.
				map.put("logo_path", obj.getString("img_small"));
				list.add(map);
				activity.flags[i + 1] = false;
			}
			// The account map goes in at index 0 after the loop, which shifts the entries to 1..n
			// to match flags[i + 1].
			list.add(0, (Map<String, String>) activity.app.accounts.get(activity.selectedIndex));
			activity.flags[0] = true;

			if (list.size() != 0) {
				// The rows are passed to the UI thread because only that thread may build and
				// attach the popup views.
				activity.runOnUiThread(new GaragePopupRunnable(this, list));
			}
		} catch (JSONException e) {
			// On a JSONException, such as a reply that is not an array or an entry missing a key,
			// the stack trace is printed and no popup appears. flags may already have been
			// replaced by then.
			e.printStackTrace();
		}
	}
}
