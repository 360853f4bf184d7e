/*
 * Closes ratingDialog, which ShowDetailClickListener fills with a technician's detail view and
 * stores on the activity.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class DismissSDialogClickListener implements View.OnClickListener {
    final ChatActivity owner;

    DismissSDialogClickListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onClick(View view) {
        owner.ratingDialog.dismiss();
    }
}
