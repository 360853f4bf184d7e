/*
 * Swaps the chat input bar's background on focus changes, using the same focused drawable as the
 * emoji toggle and the plain input bar drawable once focus leaves.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

import com.lorlavel.cheyima.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity owner;

    InputFocusListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.inputBar.setBackgroundResource(R.drawable.login_bottom_input);
        } else {
            owner.inputBar.setBackgroundResource(R.drawable.chat_input_bar);
        }

    }
}
