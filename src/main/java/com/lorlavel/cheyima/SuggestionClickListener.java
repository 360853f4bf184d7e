/*
 * Copies a suggestion's text into the keyword field and runs the search.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.TextView;

class SuggestionClickListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;
	/**
	 * Fixed per listener, so each listener reads the text its own view shows at click time.
	 */
	private final TextView textView;

	SuggestionClickListener(SearchPackageNextPageActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// The field is filled before saveAndSearch is called.
		this.activity.keywordEdit.setText(textView.getText());
		this.activity.saveAndSearch();
	}
}
