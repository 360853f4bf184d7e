/*
 * Handles the password reset reply. It re-enables the submit button; on a reply equal to "1" it
 * sets callback flags, stores the phone number and the MD5 of the confirmed password, and
 * finishes. Any other reply shows a failure toast and finishes.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.Md5Util;

class PasswordResetHandler extends Handler {
    final SubmitPasswordClickListener listener;

    PasswordResetHandler(SubmitPasswordClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The button is restored first, so it becomes usable again whatever the outcome, even if
        // an exception is thrown below.
        listener.activity.submitView.setClickable(true);
        listener.activity.submitView.setBackgroundResource(R.drawable.btn_textviewyo);
        listener.activity.submitView.setText("完成");

        try {
            DemoApplication application = (DemoApplication) listener.activity.getApplication();

            if (msg.obj != null && msg.obj.equals("1")) {
                Toast.makeText(listener.activity, "密码重置成功！", Toast.LENGTH_LONG).show();
                // password_callback is set on both branches, but password_callback_action is set
                // only on success, so the two flags together distinguish success from failure.
                application.cache.put("password_callback", true);
                application.cache.put("password_callback_action", true);
                application.settings.put("phonenumber", listener.activity.intent.getStringExtra("phonenumb"));
                // The stored password is the same MD5 hash that PasswordResetRunnable sent, not
                // the plain text.
                application.settings.put("password", Md5Util.md5(listener.activity.confirmEdit.getText().toString()));
                listener.activity.finish();

            } else {
                Toast.makeText(listener.activity, "提交失败，请重新提交！", Toast.LENGTH_LONG).show();
                application.cache.put("password_callback", true);
                listener.activity.finish();
            }
        } catch (Exception e) {
        }
    }
}
