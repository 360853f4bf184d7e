/*
 * Handles the reply to the scanned-goods order request. It closes the loading dialog, and on
 * success it opens ConfirmPaymentActivity with the new order number and points; otherwise it shows
 * a retry toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码商品下单结果：创建成功后打开确认付款页面
 */
class GoodsOrderHandler extends Handler {

	final SweepCodeGoodsDetailActivity activity;
	private final Dialog dialog;

	GoodsOrderHandler(SweepCodeGoodsDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		dialog.dismiss();
		// A null reply, or one of 20 characters or fewer, counts as failure.
		if (msg.obj != null && msg.obj.toString().length() > 20) {
			try {
				// Only the first element of CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId is
				// read.
				JSONObject jsonObject = new JSONObject(msg.obj.toString())
						.getJSONArray("CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId").getJSONObject(0);
				Intent payIntent = new Intent(activity, ConfirmPaymentActivity.class);
				// The price and name come from the activity's fields, not from the reply.
				payIntent.putExtra("CheYiMa_Price", activity.totalPrice);
				payIntent.putExtra("Num", "1");
				payIntent.putExtra("NewCYMUsersFabricOrderName", activity.packageName);
				payIntent.putExtra("NewCYMUsersFabricOrderNumberStr",
						jsonObject.getString("NewCYMUsersFabricOrderNumberStr"));
				payIntent.putExtra("CYMUsersShoppingIntegralValues",
						jsonObject.getInt("CYMUsersShoppingIntegralValues"));
				activity.startActivity(payIntent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "提交失败，请重新提交！", Toast.LENGTH_LONG).show();
		}
	}
}
