/*
 * Fills the keyword field with the text of a given TextView when clicked; that TextView is fixed
 * at construction, not taken from the clicked view.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.TextView;

class SuggestionTextClickListener implements View.OnClickListener {
    final SearchActivity activity;
    private final TextView textView;

    SuggestionTextClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEdit.setText(textView.getText());
    }
}
