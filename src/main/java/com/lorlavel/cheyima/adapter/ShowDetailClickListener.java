/*
 * Shows a dialog with the detail view of the technician at the stored list index, kept as
 * ratingDialog so DismissSDialogClickListener can close it.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

import java.util.List;
import java.util.Map;

class ShowDetailClickListener implements View.OnClickListener {
    private final int index;
    private final List technicians;
    final ChatActivity owner;

    ShowDetailClickListener(ChatActivity chatActivity, List list, int index) {
        this.owner = chatActivity;
        this.technicians = list;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, so the index must still be valid then.
        this.owner.ratingDialog = this.owner.createDialog(this.owner.createTechnicianView((Map) this.technicians.get(this.index)));
        this.owner.ratingDialog.show();
    }
}
