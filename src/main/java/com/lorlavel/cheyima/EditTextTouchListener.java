/*
 * Shows the text cursor of the wrapped EditText when a finger first touches it.
 */
package com.lorlavel.cheyima;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextTouchListener implements View.OnTouchListener {
    final MainTainNeedActivity activity;
    private final EditText editText;

    EditTextTouchListener(MainTainNeedActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.setCursorVisible(true);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles focus, the
        // keyboard and text selection as usual.
        return false;
    }
}
