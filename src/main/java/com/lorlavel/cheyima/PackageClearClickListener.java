/*
 * Clears the keyword text of SearchPackageActivity on click; searchKeyword and the loaded package
 * list stay as they were.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PackageClearClickListener implements View.OnClickListener {
    final SearchPackageActivity activity;

    PackageClearClickListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordText.setText("");
    }
}
