/*
 * Reacts to edits of the keyword field. Empty text shows the hot and history panels; any other
 * text shows the suggestion list and starts a background lookup. Each change spawns its own
 * SuggestionFetchTask thread and SuggestionHandler, and nothing orders their replies, so whichever
 * response arrives last sets the list.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void afterTextChanged(final Editable s) {
        if (activity.keywordEdit.getText().toString() == null || activity.keywordEdit.getText().toString().length() == 0) {
            activity.suggestionList.setVisibility(View.GONE);
            activity.hotContainer.setVisibility(View.VISIBLE);
            activity.historyContainer.setVisibility(View.VISIBLE);
        } else {
            activity.suggestionList.setVisibility(View.VISIBLE);
            activity.hotContainer.setVisibility(View.GONE);
            activity.historyContainer.setVisibility(View.GONE);
            // Created here, on the thread delivering the text change, so handleMessage runs on
            // that thread's looper while the fetch runs on the new thread.
            Handler handler = new SuggestionHandler(this);
            Thread thread = new Thread(new SuggestionFetchTask(this, handler));
            thread.start();
        }
    }
}
