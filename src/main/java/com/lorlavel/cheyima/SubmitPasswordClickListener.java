/*
 * Submits a new password when both fields are non-empty and equal. It locks the submit button,
 * shows a progress label and runs PasswordResetRunnable on a worker thread; PasswordResetHandler
 * restores the button afterwards.
 */
package com.lorlavel.cheyima;

import android.view.View;

class SubmitPasswordClickListener implements View.OnClickListener{
    final PasswordNewActivity activity;

    SubmitPasswordClickListener(PasswordNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        // Empty or mismatched fields leave the method without any action or message.
        if (activity.newPasswordEdit.getText()==null||activity.newPasswordEdit.getText().length()==0||activity.confirmEdit.getText()==null||activity.confirmEdit.getText().length()==0) {

        } else {
            if (!activity.newPasswordEdit.getText().toString().equals(activity.confirmEdit.getText().toString())) {

            } else {
                activity.submitView.setClickable(false);
                activity.submitView.setBackgroundResource(R.drawable.btn_nourltextview);
                activity.submitView.setText("正在提交申请...");
                // The handler is created here on the UI thread, so the worker's reply is delivered
                // back to this thread.
                PasswordResetHandler handler = new PasswordResetHandler(this);
                Thread thread = new Thread(new PasswordResetRunnable(this,handler));
                thread.start();
            }
        }

    }
}
