/*
 * Confirm-dialog callback for PreviewOrderClickListener. On confirm it calls submitOrderRetry when
 * bookingInfo holds a non-empty NewCYMUsersFabricOrderNumber, and submitOrder otherwise.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.DialogCallback;

class OrderConfirmCallback implements DialogCallback {

    final PreviewOrderClickListener outer;

    OrderConfirmCallback(PreviewOrderClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        if (outer.previewActivity.bookingInfo.get("NewCYMUsersFabricOrderNumber") != null &&
                ((String) outer.previewActivity.bookingInfo.get("NewCYMUsersFabricOrderNumber")).length() != 0) {// 如果使用会员状态进行下单预约
            outer.previewActivity.submitOrderRetry();
        } else {
            outer.previewActivity.submitOrder();
        }
    }

    /**
     * Cancel leaves the preview open and submits nothing.
     */
    @Override
    public void onCancel() {
    }
}
