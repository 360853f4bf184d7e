/*
 * Main-thread handler that turns a TechnicianQueryTask reply into a new contact and saves the
 * contact list. Every reply ends the pending query for that sender, even when no contact is added.
 */
package com.lorlavel.cheyima.application;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TechnicianInfoHandler extends Handler {
    final DemoApplication app;

    TechnicianInfoHandler(DemoApplication application) {
        app = application;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies of 20 characters or fewer, counting the appended sender ID, add no contact.
        if (msg.obj.toString().length() > 20) {
            try {
                // obj is the HTTP response followed by the sender ID, and arg1 is the ID's length.
                // For a 40-character response and an 11-character ID, the last 11 characters are
                // the ID and the first 40 are parsed as JSON.
                String str1 = msg.obj.toString().substring(
                        msg.obj.toString().length() - msg.arg1,
                        msg.obj.toString().length());
                JSONArray localJSONArray = new JSONArray(msg.obj.toString()
                        .substring(
                                0,
                                msg.obj.toString().length() - msg.arg1));
                // Only the first element of the array is used. A missing key throws JSONException,
                // and the contact is then not added.
                JSONObject localJSONObject = localJSONArray.getJSONObject(0);
                Map<String, String> map = new HashMap<String, String>();
                map.put("TechnicianName",
                        localJSONObject.getString("TechnicianName"));
                map.put("TechnicianAge",
                        localJSONObject.getString("TechnicianAge"));
                map.put("TechnicianGender",
                        localJSONObject.getString("TechnicianGender"));
                map.put("TechnicianNVQType",
                        localJSONObject.getString("TechnicianNVQType"));
                map.put("TechnicianNVQLevel",
                        localJSONObject.getString("TechnicianNVQLevel"));
                map.put("TechnicianSERVICES",
                        localJSONObject.getString("TechnicianSERVICES"));
                map.put("TechnicianWorkExperience", localJSONObject
                        .getString("TechnicianWorkExperience") + "年");
                map.put("CompanyNameNow",
                        localJSONObject.getString("CompanyNameNow"));
                map.put("TechnicianMainBrank",
                        localJSONObject.getString("TechnicianMainBrank"));
                map.put("name", localJSONObject.getString("TechnicianName"));
                map.put("shortName",
                        localJSONObject.getString("CompanyNameNowShort"));
                // The avatar path is joined to AppConfig.o2oImageUrl to form a full image URL.
                map.put("img_path", AppConfig.o2oImageUrl
                        + localJSONObject.getString("Avatar"));
                map.put("username", str1);
                map.put("isChoose", "false");
                // The contact starts with one unread message, the one that caused the lookup.
                map.put("unReadNumb", "1");
                app.contacts.add(map);
                // A failure to save is ignored, and the contact stays in the in-memory list
                // anyway.
                try {
                    AppConfig
                            .saveString(
                                    app.instance,
                                    app.accounts
                                            .get(AppConfig
                                                    .getIndex(app.instance))
                                            .get("phonenumber")
                                            + "user",
                                    AppConfig
                                            .listToJsonArray(app.contacts));
                } catch (Exception localException) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The query has ended either way, so a later message may ask again if no contact was added
        app.pendingContactQueries.remove(msg.obj.toString().substring(msg.obj.toString().length() - msg.arg1));
    }
}
