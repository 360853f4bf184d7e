/*
 * Click listener that hands ShareSDK's QZone platform name to the activity's shareShop method.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.tencent.qzone.QZone;

class QzoneShareListener implements View.OnClickListener {

    final RepairShopActivity activity;


    QzoneShareListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareShop(QZone.NAME);
    }
}
