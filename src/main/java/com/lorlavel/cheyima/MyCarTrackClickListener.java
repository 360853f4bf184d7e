/*
 * Opens the car track screen when currentTab is 1, then uses currentTab as a one-second guard
 * against repeat taps.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

class MyCarTrackClickListener implements View.OnClickListener {
    final MainActivity activity;

    MyCarTrackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 1) {
            // Setting currentTab to 0 blocks further taps until the delayed reset runs.
            activity.currentTab = 0;
            Intent intent = new Intent(activity, MyCarTrackActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            Handler handler = new Handler();
            // After 1000 ms ResetMyCarTrackClickTask sets currentTab back to 1.
            handler.postDelayed(new ResetMyCarTrackClickTask(this), 1000L);
        }
    }
}
