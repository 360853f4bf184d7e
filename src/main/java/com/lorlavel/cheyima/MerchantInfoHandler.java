/*
 * Handles the merchant-info reply for ShopInfoActivity. It counts toward the two replies that
 * close the loading dialog, parses the reply and fills the title and rating. It also copies the
 * merchant fields into a new Bundle that becomes the arguments of both detailFragment and
 * mapFragment. It then triggers loadShopData and shows the detail fragment.
 */
package com.lorlavel.cheyima;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

class MerchantInfoHandler extends Handler {
	final ShopInfoActivity activity;

	MerchantInfoHandler(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// the loading dialog closes once both requests have answered
		ShopInfoActivity shopActivity = this.activity;
		// loadedCount is shared with another reply handler, and whichever of them arrives second
		// dismisses the dialog. Resetting it to 0 lets the next load count again.
		shopActivity.loadedCount = (1 + shopActivity.loadedCount);
		if (this.activity.loadedCount == 2) {
			this.activity.loadingDialog.dismiss();
			this.activity.loadedCount = 0;
		}

		// msg.obj must be non-null here, since toString() is called on it directly.
		Map map = this.activity.parseMerchantInfo(msg.obj.toString());
		// The id is stored on the activity before loadShopData runs below.
		this.activity.shopId = ((String) map.get("CYMMerchantId"));

		this.activity.nameView.setText((CharSequence) map.get("business_name"));
		this.activity.ratingBar
				.setRating((float) Double.valueOf((String) map.get("CYMMerchantLevel")).doubleValue());

		// A fresh Bundle on every reply, so no fields from an earlier merchant carry over.
		this.activity.savedState = new Bundle();
		this.activity.savedState.putString("CYMMerchantId", this.activity.shopId);
		this.activity.savedState.putString("business_name", (String) map.get("business_name"));
		this.activity.savedState.putString("CYMChebrandName", (String) map.get("CYMChebrandName"));
		this.activity.savedState.putString("description", (String) map.get("description"));
		this.activity.savedState.putString("ValetTea", (String) map.get("ValetTea"));
		this.activity.savedState.putString("ValetDrive", (String) map.get("ValetDrive"));
		this.activity.savedState.putString("Valetlunch", (String) map.get("Valetlunch"));
		this.activity.savedState.putString("ValetWifi", (String) map.get("ValetWifi"));
		this.activity.savedState.putString("ValeWashCar", (String) map.get("ValeWashCar"));
		this.activity.savedState.putString("Valeslot", (String) map.get("Valeslot"));
		this.activity.savedState.putString("ValesInsurance", (String) map.get("ValesInsurance"));
		this.activity.savedState.putString("ValesDobusinessTime", (String) map.get("ValesDobusinessTime"));
		this.activity.savedState.putString("ValesValesCycle", (String) map.get("ValesValesCycle"));
		this.activity.savedState.putString("ValesEquationDiscount", (String) map.get("ValesEquationDiscount"));
		this.activity.savedState.putString("ValesPartsDiscount", (String) map.get("ValesPartsDiscount"));

		// Both fragments share the same Bundle instance, and the arguments are set before
		// showDetailFragment displays the detail fragment.
		this.activity.detailFragment.setArguments(this.activity.savedState);
		this.activity.mapFragment.setArguments(this.activity.savedState);

		this.activity.loadShopData();
		this.activity.showDetailFragment();
	}
}
