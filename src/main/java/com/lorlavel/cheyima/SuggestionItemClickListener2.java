package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SuggestionItemClickListener2 implements AdapterView.OnItemClickListener {
	final SearchPackageNextPageActivity activity;

	SuggestionItemClickListener2(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) this.activity.suggestionAdapter.getItem(position);
		this.activity.keywordEdit.setText((CharSequence) item.get("KeywordTCName"));
		this.activity.saveAndSearch();
		this.activity.suggestionList.setVisibility(View.GONE);
	}
}
