/*
 * Closes menuDialog, the dialog that ShowQuestionDialogClickListener creates and stores on the
 * activity.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ChatActivity owner;

    DialogDismissClickListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onClick(View view) {
        owner.menuDialog.dismiss();
    }
}
