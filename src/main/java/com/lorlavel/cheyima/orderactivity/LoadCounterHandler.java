/*
 * Counts messages in activity.shopCount, which ShopInfoHandler also increments. On the second
 * message it dismisses the progress dialog and resets the count to zero for the next pair.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

class LoadCounterHandler extends Handler {

    final RepairShopActivity activity;

    LoadCounterHandler(RepairShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.shopCount++;
        // 两个请求均完成后关闭进度对话框
        if (activity.shopCount == 2) {
            activity.progressDialog.dismiss();
            activity.shopCount = 0;
        }
    }
}
