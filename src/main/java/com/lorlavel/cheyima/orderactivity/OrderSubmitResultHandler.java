/*
 * Handles the answer to the order-validity check on the UI thread. When the answer is "true", it
 * saves the buyer's credentials, price, points value, order number and voucher into app.settings.
 * It then starts the payment path chosen by activity.payMode. Otherwise it undoes what
 * SubmitOrderListener did to the confirm button and tells the user the product is invalid.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.payment.UnionPayHelper;
import com.lorlavel.cheyima.wxpay.WxPayHelper;

class OrderSubmitResultHandler extends Handler {

	ConfirmPaymentActivity activity;

	OrderSubmitResultHandler(ConfirmPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		// Only the exact string "true" counts as success; any other text, including an empty one,
		// takes the failure branch.
		if (msg.obj.toString().length() != 0 && msg.obj.toString().equals("true")) {

			activity.app.settings.put("CYMUsersPhoneNumber", activity.phoneNumber);
			activity.app.settings.put("CYMUsersPassword", activity.password);
			// The displayed price carries a currency sign that is stripped before storing, so
			// "￥128.00" is saved as "128.00"; the same stripping is repeated for every payment
			// path below.
			activity.app.settings.put("DiscountsPrice", activity.priceText.getText()
					.toString().replace("￥", ""));

			activity.app.settings.put(
					"CYMUsersShoppingIntegralValues",
					(activity.payType == 0) ? "0" : String.valueOf(activity.integralValue));
			activity.app.settings.put("NewCYMUsersFabricOrderNumber", activity.intent
					.getStringExtra("NewCYMUsersFabricOrderNumberStr"));

			// The string "false" marks that no voucher was chosen, so nothing is stored under
			// CYMVoucherStrNumber in that case.
			if (activity.voucher.equals("false") == false) {
				activity.app.settings.put("CYMVoucherStrNumber", activity.voucher);
			}

			// payMode is set by the payment-option listeners; any value other than 0, 1 or 2 saves
			// the settings above but starts no payment.
			switch (activity.payMode) {

			case 0:
				new WxPayHelper(activity, activity.wxApi, activity.intent.getStringExtra(
						"NewCYMUsersFabricOrderName"), activity.priceText
						.getText().toString().replace("￥", ""), activity.intent
						.getStringExtra("NewCYMUsersFabricOrderNumberStr")).pay();
				break;

			case 1:
				UnionPayHelper unionPay = new UnionPayHelper(activity);
				// The order number extra is passed twice, once as the order id and once later in
				// the argument list, and the stripped price is likewise passed twice.
				unionPay.startPay(activity.intent.getStringExtra("NewCYMUsersFabricOrderNumberStr"), 
						activity.intent.getStringExtra("NewCYMUsersFabricOrderName"), 
						activity.priceText.getText().toString().replace("￥", ""), 
						"U", 
						activity.phoneNumber, 
						activity.password, 
						activity.priceText.getText().toString().replace("￥", ""), 
						(activity.payType == 0) ? "0" : String.valueOf(activity.integralValue), 
						activity.intent.getStringExtra("NewCYMUsersFabricOrderNumberStr"), 
						activity.voucher);
				break;

			case 2:
				// Mode 2 skips any payment SDK and submits the order directly with the "COD" type.
				activity.submitOrder(
						"COD",
						activity.phoneNumber,
						activity.password,
						activity.priceText.getText().toString().replace("￥", ""),
						(activity.payType == 0) ? "0" : String.valueOf(activity.integralValue),
						activity.intent.getStringExtra("NewCYMUsersFabricOrderNumberStr"), 
						activity.voucher, activity);
				break;
			}

		} else {
			// Restores the label, background and clickability that SubmitOrderListener changed, so
			// the user can try again.
			activity.confirmButton.setText("确认支付");
			activity.confirmButton.setBackgroundResource(R.drawable.zhanwei8);
			activity.confirmButton.setClickable(true);
			Toast.makeText(activity, "无效的产品，请重新购选", Toast.LENGTH_LONG).show();
		}
	}
}
