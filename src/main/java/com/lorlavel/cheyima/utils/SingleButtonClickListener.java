/*
 * Listener for the single-button dialog: closes the dialog first, then calls onClick on the
 * callback.
 */
package com.lorlavel.cheyima.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 确定按钮点击事件.
 *
 */
class SingleButtonClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final SingleCallback callback;

    SingleButtonClickListener(Dialog customDialog, SingleCallback callback) {
        this.dialog = customDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback, the dialog still closes before the call throws.
        dialog.dismiss();
        callback.onClick();
    }
}
