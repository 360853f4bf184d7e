/*
 * Makes the confirm-password field's cursor visible as soon as a finger goes down on it.
 */
package com.lorlavel.cheyima.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConfirmPasswordTouchListener implements View.OnTouchListener {

    final ChangePasswordFragment owner;

    ConfirmPasswordTouchListener(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.confirmPasswordInput.setCursorVisible(true);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles focus and
        // typing as usual.
        return false;
    }
}
