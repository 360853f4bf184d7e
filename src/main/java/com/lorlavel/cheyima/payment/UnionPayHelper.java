/*
 * Runs the bank card payment plugin for an order; on a true result it submits the order through
 * the confirm activity with the caller's details, otherwise it shows a not-completed toast and
 * calls resetConfirmButton.
 */
package com.lorlavel.cheyima.payment;

import android.widget.Toast;

import com.lorlavel.cheyima.orderactivity.ConfirmPaymentActivity;
import com.unionpay.PayPlugin;

/**
 * 银联支付：交给银行卡支付插件，支付成功后提交订单
 */
public class UnionPayHelper {

	ConfirmPaymentActivity activity;

	public UnionPayHelper(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	public void startPay(String orderNumber, String orderName, String amount, String userType,
			String phone, String password, String payPrice, String integral, String fabricOrderNumber,
			String voucher) {
		// PayPlugin.pay is called in line and its boolean alone picks the branch; all values are
		// passed on unchanged as strings.
		if (PayPlugin.pay(activity, orderNumber, orderName, amount)) {
			activity.submitOrder(userType, phone, password, payPrice, integral, fabricOrderNumber, voucher, activity);
		} else {
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			activity.resetConfirmButton();
		}
	}
}
