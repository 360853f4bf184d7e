/*
 * Switches SearchPackageNextPageActivity between its idle view and live suggestions as the keyword
 * box changes, and only afterTextChanged acts.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NextPageSearchTextWatcher implements TextWatcher {
	final SearchPackageNextPageActivity activity;

	NextPageSearchTextWatcher(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void afterTextChanged(Editable s) {
		// An empty box hides the suggestions and brings back the hot and history sections.
		if ((this.activity.keywordEdit.getText().toString() == null)
				|| (this.activity.keywordEdit.getText().toString().length() == 0)) {
			this.activity.suggestionList.setVisibility(View.GONE);
			this.activity.hotContainer.setVisibility(View.VISIBLE);
			this.activity.historyContainer.setVisibility(View.VISIBLE);
			return;
		}

		// Any text, even a single character, fetches suggestions again on each change.
		this.activity.suggestionList.setVisibility(View.VISIBLE);
		this.activity.hotContainer.setVisibility(View.GONE);
		this.activity.historyContainer.setVisibility(View.GONE);
		this.activity
				.fetchSuggestions(this.activity.keywordEdit.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
