/*
 * Click listener that hands ShareSDK's QQ platform name to the activity's shareShop method.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

class QqShareListener implements View.OnClickListener {

    final RepairShopActivity activity;


    QqShareListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareShop(QQ.NAME);
    }
}
