/*
 * Copies the tapped suggestion into the keyword field and hides the suggestion list; the item map
 * is read from suggestionAdapter at the tapped position.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SuggestionItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> m = (Map<String, String>) activity.suggestionAdapter.getItem(position);
        activity.keywordEdit.setText(m.get("LIKETEXT"));
        activity.suggestionList.setVisibility(View.GONE);
    }
}
