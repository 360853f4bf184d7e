/*
 * Turns the order-submission reply into UI changes. On success it locks the confirm button, opens
 * the order list and closes the payment screens. On failure it re-enables the button so the order
 * can be sent again. It reads the button and the package key list from ConfirmPaymentActivity and
 * the cached screens from the application.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.MyOrderActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;

/**
 * Handles the reply posted by PaidOrderSubmitTask; only the exact text "true" counts as success,
 * while a null reply or any other text falls through to the failure branch.
 */
class PaymentResultHandler extends Handler{

	final ConfirmPaymentActivity paymentActivity;
	private final Activity hostActivity;
	private final DemoApplication app;
	
	PaymentResultHandler(ConfirmPaymentActivity paymentActivity,Activity hostActivity,DemoApplication app){
		this.paymentActivity=paymentActivity;
		this.hostActivity=hostActivity;
		this.app=app;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj != null && msg.obj.toString().equals("true")) {
			try {
				// The button updates sit in an empty catch, so a failure there cannot stop the
				// toast and navigation that follow.
				paymentActivity.confirmButton.setText("下单成功！");
				paymentActivity.confirmButton.setBackgroundResource(R.drawable.roundedcorner_btn3);
				paymentActivity.confirmButton.setClickable(false);
			} catch (Exception e) {
			}
			Toast.makeText(hostActivity, "下单成功！", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(hostActivity, MyOrderActivity.class);
			hostActivity.startActivity(intent);

			// Cached screens are finished here, but their cache entries are left in place.
			for (int i = 0; i < paymentActivity.paymentPackages.length; i++) {
				if (app.cache.get(paymentActivity.paymentPackages[i]) != null) {
					((Activity) app.cache
							.get(paymentActivity.paymentPackages[i])).finish();
				}
			}
			// The host finishes only after the order list has been started, using the
			// intent_in/intent_out transition.
			hostActivity.finish();
			hostActivity.overridePendingTransition(R.anim.intent_in,
					R.anim.intent_out);
		}else{
			Toast.makeText(hostActivity, "下单失败，尝试重新提交", Toast.LENGTH_LONG)
			.show();
			try {
				paymentActivity.confirmButton.setText("确认支付");
				paymentActivity.confirmButton.setBackgroundResource(R.drawable.roundedcorner_btn3);
				// Making the button clickable again lets the user resubmit.
				paymentActivity.confirmButton.setClickable(true);
			} catch (Exception e) {
			}
		}
	}
}
