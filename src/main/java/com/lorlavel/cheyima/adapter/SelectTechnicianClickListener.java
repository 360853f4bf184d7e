/*
 * Turns the tapped technician into a chat contact. It copies fields from the list entry into a new
 * map, makes it the only chosen contact and replaces any existing entry for the same username. It
 * then inserts the map into the shared app contact list and refreshes the hosting
 * InteractionActivity.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SelectTechnicianClickListener implements View.OnClickListener {
    private final int index;
    private final List technicians;
    final ChatActivity owner;

    SelectTechnicianClickListener(ChatActivity chatActivity, List list, int i) {
        this.owner = chatActivity;
        this.technicians = list;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        Map map = new HashMap();
        map.put("TechnicianName", (String) ((Map) technicians.get(index)).get("TechnicianName"));
        map.put("TechnicianAge", (String) ((Map) technicians.get(index)).get("TechnicianAge"));
        map.put("TechnicianGender", (String) ((Map) technicians.get(index)).get("TechnicianGender"));
        map.put("TechnicianNVQType", (String) ((Map) technicians.get(index)).get("TechnicianNVQType"));
        map.put("TechnicianNVQLevel", (String) ((Map) technicians.get(index)).get("TechnicianNVQLevel"));
        map.put("TechnicianSERVICES", (String) ((Map) technicians.get(index)).get("TechnicianSERVICES"));
        // String.valueOf turns a missing experience value into the text null before the suffix is
        // appended.
        map.put("TechnicianWorkExperience", new StringBuilder(String.valueOf((String) ((Map) technicians.get(index)).get("TechnicianWorkExperience"))).append("年").toString());
        map.put("CompanyNameNow", (String) ((Map) technicians.get(index)).get("CompanyNameNow"));
        map.put("TechnicianMainBrank", (String) ((Map) technicians.get(index)).get("TechnicianMainBrank"));
        map.put("name", (String) ((Map) technicians.get(index)).get("TechnicianName"));
        map.put("shortName", (String) ((Map) technicians.get(index)).get("CompanyNameNowShort"));
        map.put("img_path", new StringBuilder(String.valueOf(AppConfig.o2oImageUrl)).append((String) ((Map) technicians.get(index)).get("Avatar")).toString());
        // The username is the phone with mechanic appended, and OpenMechanicClickListener strips
        // that suffix again.
        map.put("username", new StringBuilder(String.valueOf((String) ((Map) technicians.get(index)).get("TechnicianPhone"))).append("mechanic").toString());
        map.put("isChoose", "true");
        map.put("unReadNumb", "0");
        // Clearing isChoose on every existing contact first leaves the new map as the only one
        // marked true.
        for (int i = 0; i < this.owner.app.contacts.size(); i++)
            ((Map) this.owner.app.contacts.get(i)).put("isChoose", "false");
        // Drop an existing entry for the same user before re-inserting it
        if (this.owner.app.contacts.toString().contains((CharSequence) map.get("username")))
            try {
                // The check is a substring search over the list's string form, and indexOfUser
                // then locates the entry; a failed removal is ignored, so the new map is still
                // added.
                this.owner.app.contacts.remove(this.owner.indexOfUser((String) map.get("username")));
            } catch (Exception e1) {
            }
        // With more than three contacts the new one goes to index 3, so with five contacts it
        // becomes the fourth; otherwise it is appended. The activity must be an
        // InteractionActivity, or the cast throws.
        if (this.owner.app.contacts.size() > 3) {
            this.owner.app.contacts.add(3, map);
            ((InteractionActivity) this.owner.activity).refresh();
            return;
        }
        this.owner.app.contacts.add(map);
        ((InteractionActivity) this.owner.activity).refresh();
    }
}
