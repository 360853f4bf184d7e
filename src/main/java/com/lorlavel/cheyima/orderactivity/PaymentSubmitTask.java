/*
 * Background job that submits the payment for an order. It turns the displayed price into an
 * integer and encodes it with CodeEncoder. It then posts that value with the maintenance type, pay
 * type, order number, account credentials and any voucher to the order price URL. The raw response
 * comes back through the handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.CodeEncoder;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class PaymentSubmitTask implements Runnable {
	final ConfirmPaymentActivity activity;
	private final Handler handler;

	PaymentSubmitTask(ConfirmPaymentActivity paramConfirmPaymentActivity,
			Handler paramHandler) {
		this.activity = paramConfirmPaymentActivity;
		this.handler = paramHandler;
	}

	public void run() {
		// Strips the currency sign and the decimal point, so "￥12.50" becomes 1250, while a price
		// without a point such as "￥12" gives 12; any other character makes parseInt throw.
		int i = Integer.parseInt(this.activity.priceText.getText().toString()
				.replace("￥", "").replace(".", ""));
		// A zero or negative result is replaced by the fixed 96 before encoding.
		if (i <= 0) {
			i = 96;
		}
		String str = CodeEncoder.encode(i);

		Map<String, String> localMap = new HashMap<String, String>();
		localMap.put("UsersPriceMd5", str);
		localMap.put("BaoYangType",
				this.activity.app.settings.get("BaoYangType"));
		localMap.put("NeedCYMUsersShoppingIntegralValues",
				new StringBuilder(String.valueOf(this.activity.payType))
						.toString());
		localMap.put("NewCYMUsersFabricOrderNumber", this.activity.intent
				.getStringExtra("NewCYMUsersFabricOrderNumberStr"));
		// The account index comes from AppConfig.getIndex, and the fields are read under the plain
		// keys password and phonenumber.
		localMap.put("CYMUsersPassword", this.activity.app.accounts
				.get(AppConfig.getIndex(this.activity)).get("password"));
		localMap.put("CYMUsersPhoneNumber", this.activity.app.accounts
				.get(AppConfig.getIndex(this.activity)).get("phonenumber"));
		// Voucher fields are sent only when a voucher number is set; its face value comes from
		// hongbaoPrice.
		if (this.activity.voucherNumber != null) {
			localMap.put("CYMVoucherStrNumber", this.activity.voucherNumber);
			localMap.put("CYMVoucherFaceValue",
					new StringBuilder(String.valueOf(this.activity.hongbaoPrice))
							.toString());
		}
		String str12 = HttpUtils.post(AppConfig.postFabricOrderPriceUrl,
				localMap, AppConfig.charset);
		Message localMessage = new Message();
		localMessage.obj = str12;
		this.handler.sendMessage(localMessage);
	}
}
