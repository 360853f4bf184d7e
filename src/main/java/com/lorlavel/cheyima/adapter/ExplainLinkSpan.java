/*
 * Makes a run of text clickable; a tap forwards the stored title and the whole current text of its
 * TextView to the activity listener's handleLink.
 */
package com.lorlavel.cheyima.adapter;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class ExplainLinkSpan extends ClickableSpan {
    private final TextView textView;
    private final String title;
    final ChatActivity owner;

    ExplainLinkSpan(ChatActivity chatActivity, String title, TextView textView) {
        this.owner = chatActivity;
        this.title = title;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        owner.listener.handleLink(this.title, this.textView.getText().toString());
    }
}
