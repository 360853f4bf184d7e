/*
 * Opens the photo-upload screen for the shop the owning RepairShopActivity shows, passing its
 * shopId as "CYMMerchantId" and sliding the new screen in from the right.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.AddPhotoActivity;
import com.lorlavel.cheyima.R;

class AddPhotoClickListener implements View.OnClickListener {

    final RepairShopActivity activity;

    AddPhotoClickListener(RepairShopActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, AddPhotoActivity.class);
        intent.putExtra("CYMMerchantId", activity.shopId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
    }
}
