/*
 * Handles the submit button on the price screen. With nothing chosen it shows a toast. When
 * landing_code is "1" it opens LibertyOrderActivity with the chosen goods, the merchant from the
 * map and the host's car and activity data. Otherwise it opens PersonInfoActivity and asks the
 * user to log in.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

import java.util.Map;

class OrderSubmitListener implements View.OnClickListener {

	/**
	 * Merchant row data; address, CYMMerchantId and business_name are read from it and cast to
	 * String.
	 */
	private final Map map;
	final CheYiMaPriceActivity activity;

	OrderSubmitListener(CheYiMaPriceActivity cheYiMaPriceActivity,
			Map info) {
		this.activity = cheYiMaPriceActivity;
		this.map = info;
	}

	public void onClick(View v) {

		if (this.activity.GoodsIdList.length() == 0) {

			Toast.makeText(this.activity,
					"您还没有选购任何商品",
					Toast.LENGTH_SHORT).show();

		} else {

			// 初始化Intent
			android.content.Intent intent = null;

			// The null check comes first, so a missing setting leads to the login branch instead
			// of throwing.
			if (this.activity.app.settings.get("landing_code") != null
					&& this.activity.app.settings.get("landing_code").equals("1")) {

				intent = new android.content.Intent(this.activity,
						LibertyOrderActivity.class);

				intent.putExtra("remarks", "");
				intent.putExtra("orderNumb", 1);

				intent.putExtra("shopAddrs", (String) this.map
						.get("address"));
				intent.putExtra("GOODSParameterListId",
						this.activity.GoodsIdList);

				intent.putExtra("CYMMerchantId", (String) this.map
						.get("CYMMerchantId"));
				intent.putExtra("CYMMerchantName", (String) this.map
						.get("business_name"));
				// The order price is the goods total plus the service fee, sent as a double: 100
				// and 20 give 120.0.
				intent.putExtra("CheYiMa_Price", this.activity.totalPrice
						+ this.activity.serviceFee);

				intent.putExtra("CheBaoCarLineId", this.activity.CarLineId);
				intent.putExtra("myActivity",
						this.activity.Activity);
				intent.putExtra("CheBaoCarCompositeId",
						this.activity.CarCompositeId);

				// The package name prefers the launching intent's CYMActivityName and falls back
				// to mCarTypes, with " 套餐" appended in both cases.
				if (this.activity.intent.getStringExtra("CYMActivityName") != null)
					intent.putExtra("plan_name", this.activity.intent
							.getStringExtra("CYMActivityName") + " 套餐");
				else
					intent.putExtra("plan_name", this.activity.mCarTypes
							+ " 套餐");

				this.activity.startActivity(intent);

				// 界面切换动画
				this.activity.overridePendingTransition(R.anim.up_to_center,
						R.anim.center_to_down);

			} else {

				intent = new android.content.Intent(this.activity,
						PersonInfoActivity.class);
				this.activity.startActivity(intent);

				this.activity.overridePendingTransition(R.anim.up_to_center,
						R.anim.center_to_down);

				Toast.makeText(this.activity,
						"请先登录后使用该功能", Toast.LENGTH_SHORT).show();

			}

		}

	}
}
