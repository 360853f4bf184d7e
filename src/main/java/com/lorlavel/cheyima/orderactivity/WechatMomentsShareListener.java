/*
 * Click listener that passes ShareSDK's WechatMoments platform name to the activity's shareShop
 * method, like the other share listeners.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

class WechatMomentsShareListener implements View.OnClickListener {

    final RepairShopActivity activity;


    WechatMomentsShareListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareShop(WechatMoments.NAME);
    }
}
