/*
 * Opens SearchPackageNextPageActivity for a result, so its reply comes back to
 * SearchPackageActivity under request code 20001.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class PackageNextPageClickListener implements View.OnClickListener {
    final SearchPackageActivity activity;

    PackageNextPageClickListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, SearchPackageNextPageActivity.class), 20001);
    }
}
