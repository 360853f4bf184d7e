/*
 * Keeps a hint view in step with an input field's length as the user types: visible below three
 * characters and gone from three on, the same check the submit listeners make on click.
 */
package com.lorlavel.cheyima.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class PhoneLengthTextWatcher implements TextWatcher {
    private final EditText inputField;
    private final TextView hintView;
    final ChatActivity owner;

    PhoneLengthTextWatcher(ChatActivity chatActivity, EditText editText, TextView textView) {
        this.owner = chatActivity;
        this.inputField = editText;
        this.hintView = textView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Show the hint until the input has at least 3 characters
        if (this.inputField.getText() == null || this.inputField.getText().toString().length() < 3) {
            this.hintView.setVisibility(View.VISIBLE);
            return;
        }
        this.hintView.setVisibility(View.GONE);
    }
}
