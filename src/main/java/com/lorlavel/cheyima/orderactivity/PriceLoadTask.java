/*
 * Queries the package goods by the activity's id string on a worker thread and posts the raw reply
 * to the handler, usually PriceHandler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按商品编号串查询套餐商品，回复交给 PriceHandler
 */
class PriceLoadTask implements Runnable {

	final MileageOrderInfoActivity activity;
	private final Handler handler;

	PriceLoadTask(MileageOrderInfoActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("GOODSParameterListId", activity.goodsParameterList);
		Message msg = new Message();
		// request blocks, so run must be called off the UI thread, and its result is passed on
		// unchanged.
		msg.obj = HttpUtils.request(AppConfig.queryGoodsParameterUrl, params, AppConfig.charset);
		handler.sendMessage(msg);
	}
}
