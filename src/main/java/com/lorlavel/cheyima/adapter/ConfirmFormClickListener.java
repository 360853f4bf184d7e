/*
 * Validates a short text field on click: with at least three characters it asks the owning
 * ChatActivity to fetch orders using the stored item id, the category, the button's current label
 * and the typed text; otherwise it reveals the hint view.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class ConfirmFormClickListener implements View.OnClickListener {
    private final EditText inputField;
    private final String itemId;
    private final Button submitButton;
    private final String category;
    private final TextView hintView;
    final ChatActivity owner;

    ConfirmFormClickListener(ChatActivity chatActivity, EditText editText, TextView textView, String itemId, Button button, String category) {
        this.owner = chatActivity;
        this.inputField = editText;
        this.hintView = textView;
        this.itemId = itemId;
        this.submitButton = button;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // A null Editable counts as too short, and this listener only ever makes the hint visible,
        // never hides it.
        if (this.inputField.getText() == null || this.inputField.getText().toString().length() < 3)
            this.hintView.setVisibility(View.VISIBLE);
        else
            owner.fetchOrders(this.itemId, this.submitButton.getText().toString(), this.category, this.inputField.getText().toString());
    }
}
