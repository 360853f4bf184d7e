package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.DialogCallback;

/**
 * 确认购买：提交订单
 */
class ConfirmBuyListener implements DialogCallback {

	final SweepCodeGoodsDetailActivity activity;

	ConfirmBuyListener(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.submitOrder();
	}

	@Override
	public void onCancel() {
	}
}
