/*
 * Receives the raw technician response from FetchTechnicianBatchTask on the thread it was created
 * on and restores the refresh button's idle label. It then parses the JSON array into one map per
 * technician and passes the list, the layout and the value 5 to the activity's showTechnicians.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class TechnicianListHandler extends Handler {
    private final TextView refreshButton;
    private final LinearLayout listLayout;
    final NextBatchClickListener owner;

    TechnicianListHandler(NextBatchClickListener nextBatchClickListener, TextView textView, LinearLayout linearLayout) {
        this.owner = nextBatchClickListener;
        this.refreshButton = textView;
        this.listLayout = linearLayout;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The label is reset before any check, which clears NextBatchClickListener's busy guard
        // whatever the reply contains.
        this.refreshButton.setText("换一批");
        // Replies of 20 characters or fewer count as having no technicians and leave the layout
        // unchanged.
        if (message.obj.toString().length() > 20) {
            List technicianList = new ArrayList();
            try {
                // A missing required field throws inside this try, so one bad entry discards the
                // whole batch and nothing is shown.
                JSONArray technicianArray = new JSONArray(message.obj.toString());
                for (int i = 0; i < technicianArray.length(); i++) {
                    JSONObject item = technicianArray.getJSONObject(i);
                    Map technician = new HashMap();
                    technician.put("TechnicianName", item.getString("TechnicianName"));
                    technician.put("TechnicianGender", item.getString("TechnicianGender"));
                    technician.put("TechnicianAge", item.getString("TechnicianAge"));
                    technician.put("TechnicianPhone", item.getString("TechnicianPhone"));
                    technician.put("CallTelPhoneNumber", item.getString("CallTelPhoneNumber"));
                    technician.put("TechnicianNVQType", item.getString("TechnicianNVQType"));
                    technician.put("TechnicianNVQLevel", item.getString("TechnicianNVQLevel"));
                    technician.put("TechnicianWorkExperience", item.getString("TechnicianWorkExperience"));
                    technician.put("TechnicianSERVICES", item.getString("TechnicianSERVICES"));
                    technician.put("COUNTS", item.getString("COUNTS"));
                    // Only the main-brand field may be missing; if reading it fails, a fixed brand
                    // string is used instead.
                    try {
                        technician.put("TechnicianMainBrank", item.getString("TechnicianMainBrank"));
                    } catch (Exception e) {
                        technician.put("TechnicianMainBrank", "奥迪");
                    }
                    technician.put("CompanyNameNow", item.getString("CompanyNameNow"));
                    technician.put("Avatar", item.getString("Avatar"));
                    // img_path is the image base URL with the avatar path appended, the same form
                    // SelectTechnicianClickListener builds.
                    technician.put("img_path", AppConfig.o2oImageUrl + item.getString("Avatar"));
                    technicianList.add(technician);
                }
                this.owner.owner.showTechnicians(technicianList, this.listLayout, 5);
                return;
            } catch (Exception e) {
            }
        }
    }
}
