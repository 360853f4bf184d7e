/*
 * Opens a dialog built from the order view for the stored brand id and keeps it as menuDialog,
 * which DialogDismissClickListener closes.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class ShowQuestionDialogClickListener implements View.OnClickListener {
    private final String brandId;
    final ChatActivity owner;

    ShowQuestionDialogClickListener(ChatActivity chatActivity, String brandId) {
        this.owner = chatActivity;
        this.brandId = brandId;
    }

    @Override
    public void onClick(View view) {
        this.owner.menuDialog = this.owner.createDialog(this.owner.createOrderView(brandId));
        this.owner.menuDialog.show();
    }
}
