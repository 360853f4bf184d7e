/*
 * Keeps a location and a label for a chat row, but its click handler has an empty body, so taps do
 * nothing.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

import com.easemob.util.LatLng;

class LocationHolderClickListener implements View.OnClickListener {
    LatLng location;
    String label;
    final ChatActivity owner;

    public LocationHolderClickListener(ChatActivity chatActivity, LatLng location, String label) {
        this.owner = chatActivity;
        this.location = location;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
    }
}
