/*
 * Closes the owning RepairShopActivity when the bound view is clicked, playing the togo_in and
 * togo_out animations for the exit.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class CloseClickListener implements View.OnClickListener {

    final RepairShopActivity activity;

    CloseClickListener(RepairShopActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.togo_in, R.anim.togo_out);
    }
}
