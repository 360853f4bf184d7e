/*
 * Handles choosing a merchant for the mileage order. A logged-out user is sent to the login screen
 * with a toast; otherwise LibertyOrderActivity opens with the merchant and the activity's order
 * data.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

import java.util.Map;

/**
 * 选择该商家下单（未登录时先去登录）
 */
class MerchantClickListener implements View.OnClickListener {

	final MileageOrderInfoActivity activity;
	private final Map<String, String> map;

	MerchantClickListener(MileageOrderInfoActivity activity, Map<String, String> map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		// Any landing_code other than "1", including a missing one, counts as logged out.
		if (!"1".equals(activity.app.settings.get("landing_code"))) {
			activity.startActivity(new Intent(activity, PersonInfoActivity.class));
			activity.overridePendingTransition(R.anim.up_to_center, R.anim.center_to_down);
			Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
			// The return stops the order screen from opening while logged out.
			return;
		}
		Intent intent = new Intent(activity, LibertyOrderActivity.class);
		intent.putExtra("remarks", activity.remarks);
		// orderNumb is always 1 here.
		intent.putExtra("orderNumb", 1);
		intent.putExtra("shopAddrs", map.get("address"));
		intent.putExtra("GOODSParameterListId", activity.goodsParameterList);
		intent.putExtra("CYMMerchantId", map.get("CYMMerchantId"));
		intent.putExtra("CYMMerchantName", map.get("business_name"));
		// The price sent is goods plus labour, for example totalPrice 300 and TimePrice 80 gives
		// 380, and TimePrice defaults to 0.
		intent.putExtra("CheYiMa_Price", activity.totalPrice + activity.intent.getDoubleExtra("TimePrice", 0));
		intent.putExtra("CheBaoCarLineId", activity.carLineId);
		intent.putExtra("CheBaoCarCompositeId", activity.compositeId);
		intent.putExtra("myActivity", activity.activityName);
		intent.putExtra("plan_name", activity.planName);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.up_to_center, R.anim.center_to_down);
	}
}
