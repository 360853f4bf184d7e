/*
 * On click, builds a MerchantValetHandler on the UI thread and starts a thread running
 * MerchantQueryRunnable with it, passing this listener to both.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 点击后在后台线程发起商家查询请求
 */
class ValetRequestClickListener implements View.OnClickListener {

    final RepairShopActivity activity;


    ValetRequestClickListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        MerchantValetHandler merchantValetHandler = new MerchantValetHandler(this);
        new Thread(new MerchantQueryRunnable(this, merchantValetHandler)).start();
    }
}
