/*
 * Builds the scanned-goods order request from the activity's fields, posts it on a worker thread
 * and passes the raw reply to the handler in Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码商品下单：创建订单（fabricOrderUrl），结果交给 handler
 */
class GoodsOrderRunnable implements Runnable {

	final SweepCodeGoodsDetailActivity activity;
	private final Handler handler;

	GoodsOrderRunnable(SweepCodeGoodsDetailActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "I");
		// The phone number and password are read from activity.params, and the phone number is
		// also sent again as the service contact phone below.
		params.put("CYMUsersPhoneNumber", activity.params.get("phonenumber"));
		params.put("CYMUsersPassword", activity.params.get("password"));
		// dataString is sent as the goods id list.
		params.put("GOODSParameterListId", activity.dataString);
		params.put("NewCYMUsersFabricOrderName", activity.packageName);
		// The quantity is always sent as 1, and GoodsOrderHandler also passes "1" to the payment
		// screen.
		params.put("Num", "1");
		params.put("CheYiMa_Price", activity.totalPrice + "");
		// The appointment time is the current time from the activity, taken when run executes.
		params.put("AppointmentTime", activity.currentTime());
		params.put("BYServeName", activity.params.get("name"));
		params.put("BYServeTelPhone", activity.params.get("phonenumber"));
		params.put("CarNumber", activity.params.get("carnumber"));
		params.put("Remarks", activity.remark);
		Message msg = new Message();
		// post blocks this thread, and its result, whatever it is, goes to the handler unchanged.
		msg.obj = HttpUtils.post(AppConfig.fabricOrderUrl, params, AppConfig.charset);
		handler.sendMessage(msg);
	}
}
