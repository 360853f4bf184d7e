/*
 * Holds one order's number, name and price and starts payment with them through api.pay; the
 * boolean result is stored in the application's cache under "WXPayStatus" before anything else
 * happens.
 */
package com.lorlavel.cheyima.wxpay;

import android.app.Activity;
import android.widget.Toast;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.orderactivity.ConfirmPaymentActivity;
import com.tencent.mm.sdk.f.a_2;

/**
 * 微信支付：发起支付，结果放在 cache "WXPayStatus"，支付页面 onResume 时读取
 */
public class WxPayHelper {

	Activity activity;
	a_2 api;
	String name;
	String price;
	String orderNumber;

	public WxPayHelper(Activity activity, a_2 api, String name, String price, String orderNumber) {
		this.activity = activity;
		this.api = api;
		this.name = name;
		this.price = price;
		this.orderNumber = orderNumber;
	}

	public void pay() {
		boolean paid = api.pay(orderNumber, name, price);
		((DemoApplication) activity.getApplication()).cache.put("WXPayStatus", paid);
		// On a false result a toast is shown and the activity is cast to ConfirmPaymentActivity,
		// so this helper must be built with that activity type.
		if (!paid) {
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			((ConfirmPaymentActivity) activity).resetConfirmButton();
		}
	}
}
