/*
 * Guards submission: the request starts only when the new-password and confirmation fields hold
 * equal strings.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.widget.Toast;

class PasswordConfirmClickListener implements View.OnClickListener {

    final ChangePasswordFragment owner;

    PasswordConfirmClickListener(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Two empty fields are also equal strings, so they pass this check.
        if (this.owner.newPasswordInput.getText().toString().equals(this.owner.confirmPasswordInput.getText().toString())) {
            // 两次输入的新密码一致，可以向服务器发送更改请求
            this.owner.submitPassword();
        } else {
            // On a mismatch nothing is sent, and a toast asks the user to enter the password
            // again.
            Toast.makeText(this.owner.getActivity(), "再次输入的密码不正确", Toast.LENGTH_SHORT).show();
        }
    }
}
