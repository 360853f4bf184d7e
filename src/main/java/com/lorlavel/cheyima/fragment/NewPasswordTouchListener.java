/*
 * Makes the new-password field's cursor visible as soon as a finger goes down on it.
 */
package com.lorlavel.cheyima.fragment;

import android.view.MotionEvent;
import android.view.View;

class NewPasswordTouchListener implements View.OnTouchListener {

    final ChangePasswordFragment owner;

    NewPasswordTouchListener(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果是按下事件，直接显示光标
            this.owner.newPasswordInput.setCursorVisible(true);
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and text
        // input as usual.
        return false;
    }
}
