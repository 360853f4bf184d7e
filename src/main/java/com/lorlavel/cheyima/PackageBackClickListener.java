/*
 * Closes the package search screen on click and applies the back_in_anim and back_out_anim pair;
 * the transition call follows finish so that it applies to this exit.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PackageBackClickListener implements View.OnClickListener {
    final SearchPackageActivity activity;

    PackageBackClickListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.back_in_anim, R.anim.back_out_anim);
    }
}
