/*
 * Back handler for the order-tracking screen that finishes it and then sets the close enter and
 * exit animations, so they replace the default transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class OrderTrackBackListener implements View.OnClickListener {
    final MyOrderTrackActivity activity;
    
    OrderTrackBackListener(MyOrderTrackActivity myordertrackactivity) {
        this.activity = myordertrackactivity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_enter,
                R.anim.activity_close_exit);
    }
}
