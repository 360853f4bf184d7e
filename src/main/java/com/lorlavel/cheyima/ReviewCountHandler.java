/*
 * Shows the shop's review count in phoneView. The reply is an object whose "CYMMerchantRank" array
 * holds the total in the first entry's "COUNTS" field.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReviewCountHandler extends Handler {
	final ShopInfoActivity activity;

	ReviewCountHandler(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Null replies and replies of 20 characters or fewer are treated as having no reviews.
		if ((msg.obj == null) || (msg.obj.toString().length() <= 20)) {
			this.activity.phoneView.setText("评价详情(0)");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(msg.obj.toString());
			JSONArray jsonArray = jsonObject.getJSONArray("CYMMerchantRank");
			// An empty array throws JSONException here. That is caught below, and the label is
			// left unchanged.
			JSONObject obj = jsonArray.getJSONObject(0);
			String count = obj.getString("COUNTS");
			this.activity.phoneView.setText("评价详情(" + count + ")");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
