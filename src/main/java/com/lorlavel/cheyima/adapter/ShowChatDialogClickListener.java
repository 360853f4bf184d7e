/*
 * Builds the rating view for a technician's phone and name, then shows it in a dialog stored as
 * confirmDialog so that DismissRDialogClickListener can close it.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class ShowChatDialogClickListener implements View.OnClickListener {
    private final String mechanicName;
    private final String phone;
    final ChatActivity owner;

    ShowChatDialogClickListener(ChatActivity chatActivity, String phone, String mechanicName) {
        this.owner = chatActivity;
        this.phone = phone;
        this.mechanicName = mechanicName;
    }

    @Override
    public void onClick(View view) {
        // mechanic is removed from the name before the view is built.
        this.owner.confirmDialog = this.owner.createDialog(this.owner.createRatingView(phone, mechanicName.replace("mechanic", "")));
        this.owner.confirmDialog.show();
    }
}
