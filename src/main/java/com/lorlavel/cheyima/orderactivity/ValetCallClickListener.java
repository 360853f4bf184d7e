/*
 * On click, creates ValetPhoneHandler on the UI thread and starts a thread running
 * ValetPhoneRequestTask, which posts the shop id and returns the reply to that handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 业务员电话按钮点击监听器
 */
class ValetCallClickListener implements View.OnClickListener {

    final RepairShopActivity activity;


    ValetCallClickListener(RepairShopActivity act) {
        activity = act;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onClick(View view) {
        ValetPhoneHandler valetPhoneHandler = new ValetPhoneHandler(this);
        new Thread(new ValetPhoneRequestTask(this, valetPhoneHandler)).start();
    }
}
