/*
 * Opens the settings screen when currentTab is 1 and sets it to 0, so taps within the next second
 * are ignored.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 1) {
            activity.currentTab = 0;
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            Handler handler = new Handler();
            // After 1000 ms ResetSettingClickTask sets currentTab to 1, which allows the next tap.
            handler.postDelayed(new ResetSettingClickTask(this), 1000L);
        }
    }
}
