/*
 * Back-button handler that finishes the list activity and then sets the close animations, so they
 * replace the default exit transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ListBackListener implements View.OnClickListener {
    final NewCYMListActivity activity;
    ListBackListener(NewCYMListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(
                R.anim.activity_close_enter,
                R.anim.activity_close_exit);
    }
}
