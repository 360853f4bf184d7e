/*
 * Opens RepairShopActivity for the clicked merchant, passing the merchant id and the activity's
 * car and goods ids.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * 打开该商家的店铺页
 */
class NavigateMerchantListener implements View.OnClickListener {

	final MileageOrderInfoActivity activity;
	private final Map<String, String> map;

	NavigateMerchantListener(MileageOrderInfoActivity activity, Map<String, String> map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RepairShopActivity.class);
		// The merchant id is sent under the key "id", not "CYMMerchantId".
		intent.putExtra("id", map.get("CYMMerchantId"));
		intent.putExtra("CheBaoCarLineId", activity.carLineId);
		intent.putExtra("CheBaoCarCompositeId", activity.compositeId);
		intent.putExtra("GOODSParameterListId", activity.goodsParameterList);
		activity.startActivity(intent);
	}
}
