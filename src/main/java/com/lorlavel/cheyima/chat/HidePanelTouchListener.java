/*
 * On any touch, hides the more, plus and emoji panels and the keyboard button, and shows the text
 * input bar again.
 */
package com.lorlavel.cheyima.chat;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener {
    final  ChatActivity owner;

    HidePanelTouchListener(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	owner.morePanel.setVisibility(View.GONE);
		owner.inputBar.setVisibility(View.VISIBLE);
        owner.keyboardButton.setVisibility(View.INVISIBLE);
        owner.plusPanel.setVisibility(View.GONE);
        owner.emojiPanel.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
