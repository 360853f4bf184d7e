/*
 * For a logged-in user (settings "landing_code" equal to "1"), closes the popup menu and opens
 * ReviewActivity with the shop id as extra "CYMMerchantId". Otherwise it opens PersonInfoActivity
 * and toasts a request to log in.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ReviewActivity;

/**
 * 评价点击监听器
 */
class ReviewClickListener implements View.OnClickListener {

    final RepairShopActivity activity;


    ReviewClickListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // A missing value counts as logged out.
        if (activity.app.settings.get("landing_code")!=null && activity.app.settings.get("landing_code").equals("1")){
            Intent intent = new Intent(activity,ReviewActivity.class);
            // Only this branch dismisses the popup; in the logged-out branch it stays as it was.
            activity.popupWindow.dismiss();
            intent.putExtra("CYMMerchantId",activity.shopId);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }else {
            Intent intent = new Intent(activity,PersonInfoActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            Toast.makeText(activity,"请先登录后使用该功能",Toast.LENGTH_SHORT).show();
        }
    }
}
