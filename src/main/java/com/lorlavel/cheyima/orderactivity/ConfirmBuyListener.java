/*
 * Connects the buy confirmation dialog to the edit step: confirming opens the activity's name and
 * spec dialog, and cancelling leaves the order unsent.
 */
package com.lorlavel.cheyima.orderactivity;

import com.lorlavel.cheyima.utils.DialogCallback;

/**
 * 确认购买：先修改名称和规格，确定后提交订单
 */
class ConfirmBuyListener implements DialogCallback {

	final SweepCodeGoodsDetailActivity activity;

	ConfirmBuyListener(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showEditDialog();
	}

	@Override
	public void onCancel() {
	}
}
