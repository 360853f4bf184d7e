/*
 * Confirm-button listener for the confirm dialog: closes the dialog first, then calls onConfirm on
 * the callback.
 */
package com.lorlavel.cheyima.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 确认按钮点击事件.
 *
 */
class ConfirmClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final DialogCallback callback;

    ConfirmClickListener(Dialog customDialog, DialogCallback callback) {
        this.dialog = customDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback, the dialog still closes before the call throws.
        dialog.dismiss();
        callback.onConfirm();
    }
}
