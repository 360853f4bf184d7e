/*
 * Turns a single-merchant response into a navigation request: it reads the first CYMMerchantValet
 * entry, builds its GeoPoint and starts Baidu navigation from the point cached under mPersonPoint.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONException;
import org.json.JSONObject;

class MerchantValetHandler extends Handler {
	final ValetRequestClickListener host;

	MerchantValetHandler(ValetRequestClickListener host) {
		this.host = host;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		try {

			JSONObject results = new JSONObject(msg.obj
					.toString());

			JSONObject resultObject = results.getJSONArray(
					"CYMMerchantValet")
					.getJSONObject(0);

			// X and Y are scaled by 1e6 and truncated to int, so 120.5 becomes 120500000; X is
			// passed first.
			GeoPoint geoPoint = new GeoPoint(
					(int) (resultObject.getDouble("X") * 1e6),
					(int) (resultObject.getDouble("Y") * 1e6));

			GeoPoint myPoint = (GeoPoint) this.host.activity.app.cache.get("mPersonPoint");
			this.host.activity.startBaiduNavigation(myPoint, geoPoint);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
}
