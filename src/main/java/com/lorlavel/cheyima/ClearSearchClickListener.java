/*
 * Empties the SearchActivity keyword field when the attached view is clicked; no other search
 * state is touched.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEdit.setText("");
    }
}
