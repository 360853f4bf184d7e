/*
 * Dialog callback whose confirm action opens the store listing for the Baidu Map app through a
 * market: URI; cancel does nothing.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.net.Uri;

import com.lorlavel.cheyima.utils.DialogCallback;

class BaiduMapInstallCallback implements DialogCallback {

    final RepairShopActivity activity;


    BaiduMapInstallCallback(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onConfirm() {
        // A market: URI with ACTION_VIEW is resolved by whichever app store is installed.
        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap"); //直接跳转到百度地图程序下载页面
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
        return;
    }

    @Override
    public void onCancel() {

    }
}
