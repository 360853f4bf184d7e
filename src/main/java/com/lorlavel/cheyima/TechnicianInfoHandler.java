/*
 * Handler for a technician lookup reply tied to one chat username. If that username already has a
 * contact tab, it only refreshes that conversation. Otherwise it builds a new tab from the first
 * JSON object of the reply. The new tab copies the technician fields and adds a display name,
 * short company name, avatar URL, the username, an unchosen flag and one unread message, and then
 * the tabs are reloaded.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TechnicianInfoHandler extends Handler {
	final InteractionActivity activity;
	private final String username;

	TechnicianInfoHandler(InteractionActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// An earlier message of his has added his tab meanwhile: count this one there.
		if (activity.demoApp.indexOfContact(username) != 500) {
			activity.refreshConversation(username);
			return;
		}
		// Replies of 20 characters or fewer add no tab, and nothing else happens for this message.
		if (msg.obj.toString().length() > 20) {
			try {
				JSONArray jsonTempData = new JSONArray(msg.obj.toString());
				// Only the first element is read. An empty array or a missing field throws
				// JSONException, which is printed, and no tab is added.
				JSONObject jsonObj = jsonTempData.getJSONObject(0);
				Map<String, String> map = new HashMap<String, String>();
				map.put("TechnicianName", jsonObj.getString("TechnicianName"));
				map.put("TechnicianAge", jsonObj.getString("TechnicianAge"));
				map.put("TechnicianGender",
						jsonObj.getString("TechnicianGender"));
				map.put("TechnicianNVQType",
						jsonObj.getString("TechnicianNVQType"));
				map.put("TechnicianNVQLevel",
						jsonObj.getString("TechnicianNVQLevel"));
				map.put("TechnicianSERVICES",
						jsonObj.getString("TechnicianSERVICES"));
				// The "年" suffix is added to the experience value, so "5" is stored as "5年".
				map.put("TechnicianWorkExperience",
						jsonObj.getString("TechnicianWorkExperience") + "年");
				map.put("CompanyNameNow",
						jsonObj.getString("CompanyNameNow"));
				map.put("TechnicianMainBrank",
						jsonObj.getString("TechnicianMainBrank"));
				map.put("name", jsonObj.getString("TechnicianName"));
				map.put("shortName",
						jsonObj.getString("CompanyNameNowShort"));
				// The avatar path from the reply is appended to the o2o image base URL.
				map.put("img_path",
						AppConfig.o2oImageUrl + jsonObj.getString("Avatar"));
				map.put("username", username);
				map.put("isChoose", "false");
				// The new tab starts with one unread message, the one that triggered the lookup.
				map.put("unReadNumb", "1");
				activity.demoApp.contacts.add(map);
				activity.reloadTabs();
				// The hint appears only when the list has more than five tabs, that is from the
				// sixth contact on.
				if (activity.demoApp.contacts.size() > 5) {
					activity.showNewMessageHint(jsonObj
							.getString("TechnicianName"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
