/*
 * Parses the shop image response into full URLs appended to activity.imageUrls, then starts the
 * activity's review timer.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopImageParser extends Handler {
	final ShopInfoActivity activity;
	 ShopImageParser(ShopInfoActivity activity) {
		super();
		this.activity = activity;
	}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Responses of 20 characters or fewer skip parsing entirely; the timer below still
			// starts.
			if (msg.obj.toString().length() > 20) {
				try {
					JSONArray array = new JSONArray(msg.obj.toString());
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						activity.imageUrls.add(AppConfig.goodsImageUrl
								+ object.getString("CYMMerchantImageManagesPath"));
					}
				} catch (JSONException e) {
					// On a parse error part-way through the array, URLs added before it stay in
					// the list.
					e.printStackTrace();
				}
			}
			// Runs for every message, whether parsing was skipped, succeeded or failed.
			activity.startReviewTimer();
		}
	}
