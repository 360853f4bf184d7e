/*
 * Closes confirmDialog, which ShowChatDialogClickListener builds from the rating view and stores
 * on the activity.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class DismissRDialogClickListener implements View.OnClickListener {
    final ChatActivity owner;

    DismissRDialogClickListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onClick(View view) {
        owner.confirmDialog.dismiss();
    }
}
