/*
 * Opens MechanicActivity for the chat partner, passing a phone number taken from the
 * conversation's username.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.MechanicActivity;

class OpenMechanicClickListener implements View.OnClickListener {
    final ChatActivity owner;

    OpenMechanicClickListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Admin usernames are skipped. Removing "mechanic" reverses the phone-plus-mechanic
            // usernames built in SelectTechnicianClickListener, so 123mechanic becomes 123. Any
            // exception is swallowed and the tap does nothing.
            if (!((String) this.owner.conversationInfo.get("username")).contains("admin")) {
                Intent intent = new Intent(this.owner.activity, MechanicActivity.class);
                intent.putExtra("TechnicianPhone", ((String) this.owner.conversationInfo.get("username")).replace("mechanic", ""));
                this.owner.activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
