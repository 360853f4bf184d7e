/*
 * Opens the order list when the settings map says the user is logged in, meaning landing_code
 * equals "1". Otherwise it opens the personal info screen and shows a toast asking the user to log
 * in first. Either way, currentTab blocks repeat taps for one second.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class MyOrderClickListener implements View.OnClickListener {
    final MainActivity activity;

    MyOrderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 1) {
            activity.currentTab = 0;
            // The null check comes first so that equals is never called on a missing value. A
            // missing or other code, such as "0", goes to the else branch.
            if (activity.app.settings.get("landing_code") != null
                    && activity.app.settings.get("landing_code").equals("1")) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Intent intent = new Intent(activity, PersonInfoActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                Toast.makeText(activity, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
            }
            // This is reached from both branches, so the guard is always restored after 1000 ms by
            // ResetMyOrderClickTask.
            Handler handler = new Handler();
            handler.postDelayed(new ResetMyOrderClickTask(this), 1000L);
        }
    }
}
