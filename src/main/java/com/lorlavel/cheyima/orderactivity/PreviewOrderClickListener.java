/*
 * Order button for PreviewActivity. It shows a confirm dialog whose text depends on whether
 * bookingInfo holds a non-empty NewCYMUsersFabricOrderNumber. Submission is left to
 * OrderConfirmCallback, which makes the same check.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.utils.DialogFactory;

class PreviewOrderClickListener implements View.OnClickListener {

    final PreviewActivity previewActivity;

    PreviewOrderClickListener(PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        // This is the default warning for an ordinary order.
        String message = "亲，建议咨询易修坊技师后再下单！（下单后将不能更改）";
        if (previewActivity.bookingInfo.get("NewCYMUsersFabricOrderNumber") != null &&
                ((String) previewActivity.bookingInfo.get("NewCYMUsersFabricOrderNumber")).length() != 0) {// 如果使用会员状态进行下单预约
            message = "亲，该单为您已购买的会员卡内套餐，我们将马上为您安排预约服务。";
        }
        DialogFactory.showConfirmDialog(previewActivity, message, new OrderConfirmCallback(this));
    }
}
