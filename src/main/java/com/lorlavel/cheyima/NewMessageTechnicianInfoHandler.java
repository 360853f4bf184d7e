/*
 * Handles the server reply for a sender not yet in the contact list. The first JSON object becomes
 * a new contact map appended to app.contacts, the unread badge and the me fragment's badges are
 * updated, and the list is saved. The view updates require the Looper this handler was made on to
 * be the main thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewMessageTechnicianInfoHandler extends Handler {
    final NewMessageReceiver receiver;
    private final String username;

    NewMessageTechnicianInfoHandler(NewMessageReceiver receiver, String username) {
        this.receiver = receiver;
        this.username = username;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A reply of 20 characters or fewer is taken as carrying no technician and is ignored.
        if (msg.obj.toString().length() > 20) {
            try {
                JSONArray array = new JSONArray(msg.obj.toString());
                // Only the first element of the array is used.
                JSONObject obj = array.getJSONObject(0);
                Map<String, String> map = new HashMap<>();
                // Each getString throws on a missing key, and the add comes after all of them, so
                // a partial reply adds nothing.
                map.put("TechnicianName", obj.getString("TechnicianName"));
                map.put("TechnicianAge", obj.getString("TechnicianAge"));
                map.put("TechnicianGender", obj.getString("TechnicianGender"));
                map.put("TechnicianNVQType", obj.getString("TechnicianNVQType"));
                map.put("TechnicianNVQLevel", obj.getString("TechnicianNVQLevel"));
                map.put("TechnicianSERVICES", obj.getString("TechnicianSERVICES"));
                // Experience gets the years suffix, so 5 becomes 5年.
                map.put("TechnicianWorkExperience", obj.getString("TechnicianWorkExperience") + "年");
                map.put("CompanyNameNow", obj.getString("CompanyNameNow"));
                map.put("TechnicianMainBrank", obj.getString("TechnicianMainBrank"));
                map.put("name", obj.getString("TechnicianName"));
                map.put("shortName", obj.getString("CompanyNameNowShort"));
                map.put("img_path", AppConfig.o2oImageUrl + obj.getString("Avatar"));
                map.put("username", username);
                // The new tab starts unselected with one unread message, the one that triggered
                // the lookup.
                map.put("isChoose", "false");
                map.put("unReadNumb", "1");
                receiver.activity.app.contacts.add(map);
                // The count is read after the add, so it includes the new contact's 1.
                receiver.activity.unreadBadge.setText(receiver.activity.getUnreadCount() + "");
                receiver.activity.meFragment.refreshBadges();
                if (receiver.activity.getUnreadCount() == 0) {
                    receiver.activity.unreadBadge.setVisibility(View.GONE);
                } else {
                    receiver.activity.unreadBadge.setVisibility(View.VISIBLE);
                }
                try {
                    // Saved under phone number plus user, the same key InteractionActivity writes.
                    // Any failure skips the save silently.
                    String phoneNumber = (String) receiver.activity.app.accounts.get(receiver.activity.userIndex).get("phonenumber");
                    AppConfig.saveString(receiver.activity, phoneNumber + "user",
                            AppConfig.listToJsonArray(receiver.activity.app.contacts));
                } catch (Exception e) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
