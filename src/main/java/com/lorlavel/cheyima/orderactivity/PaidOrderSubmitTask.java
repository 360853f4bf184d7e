/*
 * Sends the paid order to the server, and the voucher fields are read from ConfirmPaymentActivity
 * when run executes rather than when the task is built. All other values are fixed in the
 * constructor. The handler must belong to the thread that parses the reply and updates the screen.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the paid order as a form on a background thread and hands the raw reply string to the
 * handler in Message.obj.
 */
class PaidOrderSubmitTask implements Runnable {

	final ConfirmPaymentActivity activity;
	private final String password;
	private final String phoneNumber;
	private final String item;
	private final String discountsPrice;
	private final String shoppingIntegral;
	private final String fabricOrderNumber;
	private final Handler handler;

	/**
	 * The totalPrice argument is sent as DiscountsPrice, jifen as CYMUsersShoppingIntegralValues,
	 * numstr as NewCYMUsersFabricOrderNumber, and orderItem as Item.
	 */
	PaidOrderSubmitTask(ConfirmPaymentActivity activity, String password, String phonenum,
			String orderItem, String totalPrice, String jifen,
			String numstr, Handler handler2) {
		this.activity = activity;
		this.password = password;
		this.phoneNumber = phonenum;
		this.item = orderItem;
		this.discountsPrice = totalPrice;
		this.shoppingIntegral = jifen;
		this.fabricOrderNumber = numstr;
		this.handler = handler2;
	}

	@Override
	public void run() {
		String result;
		// Parameter names are the form field names sent to the server, so renaming any of them
		// changes the request.
		String url = AppConfig.insertFabricOrderPaySuccessUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMUsersPassword", password);
		params.put("CYMUsersPhoneNumber", phoneNumber);
		params.put("Item", item);
		params.put("DiscountsPrice", discountsPrice);
		params.put("CYMUsersShoppingIntegralValues", shoppingIntegral);
		params.put("NewCYMUsersFabricOrderNumber", fabricOrderNumber);

		// Voucher fields are sent only when voucherNumber is set; without one the request carries
		// no voucher fields at all.
		if (activity.voucherNumber != null) {
			// voucherNumber is read when run executes, so a voucher picked after the task was
			// built but before it ran is still sent.
			params.put("CYMVoucherStrNumber", activity.voucherNumber);
			// A trailing space is appended to the face value, so the server receives text such as
			// "5.0 " and not the bare number.
			params.put("CYMVoucherFaceValue", activity.hongbaoPrice + " ");
		}

		// postForm runs here on the worker thread; the handler runs on the thread it was created
		// for, which is where the UI is touched.
		result = HttpUtils.postForm(url, params, AppConfig.charset);
		// Only obj is set, so what stays 0 and the handler must tell replies apart by content
		// alone.
		Message msg = new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
