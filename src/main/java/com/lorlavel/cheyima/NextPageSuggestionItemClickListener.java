/*
 * Tapping a suggestion copies its KeywordTCName into the keyword box and runs saveAndSearch with
 * it.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class NextPageSuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPackageNextPageActivity activity;

	NextPageSuggestionItemClickListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) this.activity.suggestionAdapter.getItem(position);
		this.activity.keywordEdit.setText((CharSequence) item.get("KeywordTCName"));
		this.activity.saveAndSearch();
		// If NextPageSearchTextWatcher is on this box, setText reopens the list, so the list is
		// hidden last.
		this.activity.suggestionList.setVisibility(View.GONE);
	}
}
