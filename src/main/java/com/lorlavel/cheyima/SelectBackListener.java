/*
 * Back handler for the collected-merchants screen that finishes the activity, then sets the close
 * animations so they replace the default transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class SelectBackListener implements View.OnClickListener {
    final MySelectActivity activity;
    
    SelectBackListener(MySelectActivity myselectactivity) {
        this.activity = myselectactivity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_enter,
                R.anim.activity_close_exit);
    }
}
