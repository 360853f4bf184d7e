/*
 * Switches the chat input area to emoji mode when clicked: the text bar is shown with its focused
 * background, the voice layout, plus panel and keyboard button are hidden, then the owner's
 * showEmojiPanel opens the panel.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;

import com.lorlavel.cheyima.R;

class ExpressionToggleListener implements View.OnClickListener {
    final ChatActivity owner;

    ExpressionToggleListener(ChatActivity chatActivity) {
        this.owner = chatActivity;
    }

    @Override
    public void onClick(View v) {
        owner.inputBar.setBackgroundResource(R.drawable.login_bottom_input);

        owner.voiceLayout.setVisibility(View.GONE);
        owner.inputBar.setVisibility(View.VISIBLE);
        owner.keyboardButton.setVisibility(View.INVISIBLE);
        owner.plusPanel.setVisibility(View.GONE);

        owner.emojiPanel.setVisibility(View.GONE);
        owner.showEmojiPanel(v);
    }
}
