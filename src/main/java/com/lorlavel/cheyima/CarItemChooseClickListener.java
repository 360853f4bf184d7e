/*
 * Opens the car item picker on top of the current screen and passes along the CarLineId that the
 * current screen was launched with. The choice comes back under request code 50007.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class CarItemChooseClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;

    CarItemChooseClickListener(MainTainNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CarItemChooseActivity.class);
        intent.putExtra("CarLineId", activity.launchIntent.getStringExtra("CarLineId"));
        activity.startActivityForResult(intent, 50007);
        // This is called right after startActivityForResult, so the slide animation applies to
        // that transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
