/*
 * Closes the maintenance screen when the bound view is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;

    CloseActivityClickListener(MainTainNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
