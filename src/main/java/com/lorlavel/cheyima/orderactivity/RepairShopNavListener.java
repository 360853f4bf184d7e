/*
 * Opens RepairShopActivity for the merchant in the given row once at least one item is chosen. It
 * forwards the host's chosen goods, car data, level and selling price, and copies the recommend
 * data and product fields from the host's intent. Activity details are added only when the host
 * was opened with a CYMActivityName.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

class RepairShopNavListener implements View.OnClickListener {

	private final Map map;
	final CheYiMaPriceActivity activity;

	RepairShopNavListener(CheYiMaPriceActivity cheYiMaPriceActivity, Map info) {
		this.activity = cheYiMaPriceActivity;
		this.map = info;
	}

	public void onClick(View v) {

		// An empty GoodsIdList blocks navigation with a toast, the same check the submit button
		// makes.
		if (this.activity.GoodsIdList.length() == 0) {

			Toast.makeText(this.activity,
					"您还没有选购任何商品",
					Toast.LENGTH_SHORT).show();

		} else {

			Intent intent = new Intent(this.activity,
					RepairShopActivity.class);

			intent.putExtra("RecommendData",
					this.activity.intent.getStringExtra("RecommendData"));
			intent.putExtra("ProductNumber",
					this.activity.intent.getStringExtra("ProductNumber"));
			// ProductPrice is filled from the host intent's GOODSPrice extra, not from an extra of
			// the same name.
			intent.putExtra("ProductPrice",
					this.activity.intent.getStringExtra("GOODSPrice"));

			intent.putExtra("level",
					this.activity.defaultValue);
			intent.putExtra("id", (String) this.map
					.get("CYMMerchantId"));

			intent.putExtra("CheBaoCarLineId", this.activity.CarLineId);
			intent.putExtra("CheBaoCarCompositeId",
					this.activity.CarCompositeId);
			intent.putExtra("CYMCarMaintainTiemIdList",
					this.activity.CYMCarMaintainTiemIdList);
			intent.putExtra("GOODSParameterListId",
					this.activity.GoodsIdList);

			intent.putExtra("Shops_Price", this.activity.sellingPrice);
			intent.putExtra("image_path", this.activity.getIntent()
					.getStringExtra("image_path"));

			// Without a CYMActivityName, neither CYMActivityName nor myActivity is put on the
			// intent.
			if (this.activity.intent.getStringExtra("CYMActivityName") != null) {

				// 来自活动时带上活动信息
				intent.putExtra("CYMActivityName", this.activity.intent
						.getStringExtra("CYMActivityName"));
				intent.putExtra("myActivity",
						this.activity.Activity);

			}

			this.activity.startActivity(intent);

		}

	}
}
