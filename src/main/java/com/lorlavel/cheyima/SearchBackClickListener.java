/*
 * Leaves the search screen with the back animation and keeps the typed keyword under
 * search_content in the app settings.
 */
package com.lorlavel.cheyima;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.back_in_anim, R.anim.back_out_anim);
        // finish only schedules the close, so this still runs.
        activity.app.settings.put("search_content", activity.keywordEdit.getText().toString());
    }
}
