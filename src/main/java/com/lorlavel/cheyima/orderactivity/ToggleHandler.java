/*
 * Alternates the banner on each message and ignores the message contents. With selectedIndex 0 it
 * shows nextBannerView through showBannerRight and sets the index to 1. Otherwise it shows
 * prevBannerView through showBannerLeft and sets the index to 0.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

class ToggleHandler extends Handler {

    final RepairShopActivity activity;

    ToggleHandler(RepairShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.selectedIndex == 0) {
            activity.showBannerRight(activity.nextBannerView);
            activity.selectedIndex = 1;
        } else {
            activity.showBannerLeft(activity.prevBannerView);
            activity.selectedIndex = 0;
        }
    }
}
