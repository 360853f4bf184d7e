/*
 * Passes the goods reply from PriceLoadTask to the activity's showGoods on the thread this handler
 * belongs to, with a null obj becoming the text "null".
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

/**
 * 显示套餐商品及价格
 */
class PriceHandler extends Handler {

	final MileageOrderInfoActivity activity;

	PriceHandler(MileageOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showGoods(String.valueOf(msg.obj));
	}
}
