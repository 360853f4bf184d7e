/*
 * Dialog callback whose confirm action asks the Baidu map SDK for the latest Baidu Map app, with
 * the activity as context; cancel does nothing.
 */
package com.lorlavel.cheyima.orderactivity;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.lorlavel.cheyima.utils.DialogCallback;

class BaiduNavigationCallback implements DialogCallback {

    final RepairShopActivity activity;


    BaiduNavigationCallback(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onConfirm() {
        BaiduMapNavigation.GetLatestBaiduMapApp(activity);
    }

    @Override
    public void onCancel() {

    }
}
