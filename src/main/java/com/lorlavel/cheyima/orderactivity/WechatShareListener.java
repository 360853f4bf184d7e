/*
 * Click listener that passes ShareSDK's Wechat platform name to the activity's shareShop method.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

class WechatShareListener implements View.OnClickListener {

    final RepairShopActivity activity;


    WechatShareListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.shareShop(Wechat.NAME);
    }
}
