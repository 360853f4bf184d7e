/*
 * When settings "landing_code" is "1", opens LibertyOrderActivity with the slide-in transition.
 * Otherwise it opens PersonInfoActivity with the same transition and toasts a request to log in
 * first.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

/**
 * 自由订单点击监听器
 */
class LibertyOrderClickListener implements View.OnClickListener {

    final RepairShopActivity activity;


    LibertyOrderClickListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as logged out; the null check comes first, so equals is never
        // called on null.
        if (activity.app.settings.get("landing_code") != null && activity.app.settings.get("landing_code").equals("1")) {
            Intent intent = new Intent(activity, LibertyOrderActivity.class);
            activity.startActivity(intent);
            // overridePendingTransition is called right after startActivity so that it applies to
            // this screen switch.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
