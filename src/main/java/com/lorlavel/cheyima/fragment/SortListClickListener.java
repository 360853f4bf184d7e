/*
 * Opens the merchant category list, but only while the fragment's zoomFlag is 1.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.sortlist.SortListActivity;

/*****
 * 
 * @description 点击后打开商家分类列表页面，并将 zoomFlag 复位为 0
 *
 */
class SortListClickListener implements View.OnClickListener {

    final NearbyMerchantFragment owner;

    SortListClickListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.zoomFlag == 1) {
            Intent intent = new Intent(this.owner.getActivity(), SortListActivity.class);
            this.owner.startActivity(intent);
            // Resetting zoomFlag to 0 makes further clicks do nothing until other code sets it
            // back to 1.
            this.owner.zoomFlag = 0;
        }
    }
}
