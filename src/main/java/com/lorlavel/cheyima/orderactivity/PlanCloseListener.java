/*
 * Close button for PlanActivity. It finishes the activity, then sets the zoom transition so the
 * exit uses that animation instead of the default one.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class PlanCloseListener implements View.OnClickListener {

    final PlanActivity planActivity;

    PlanCloseListener(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onClick(View v) {
        planActivity.finish();
        planActivity.overridePendingTransition(R.anim.zoomin,
                R.anim.zoomout);
    }
}
