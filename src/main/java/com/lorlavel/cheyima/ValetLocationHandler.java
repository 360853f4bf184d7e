/*
 * Parses the merchant-location response on the handler's thread. It reads X and Y from the first
 * CYMMerchantValet entry and asks the activity to navigate from the cached "mPersonPoint" to that
 * merchant point.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ValetLocationHandler extends Handler{
	final ValetRequestListener owner;
	ValetLocationHandler(ValetRequestListener valetRequestListener) {
		owner = valetRequestListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			JSONObject status = new JSONObject(msg.obj.toString());
			JSONArray arr=status.getJSONArray("CYMMerchantValet");
			JSONObject obj=arr.getJSONObject(0);
			double X=obj.getDouble("X");
			double Y=obj.getDouble("Y");
			// GeoPoint takes whole microdegrees, so X 116.404 becomes 116404000. The int cast
			// drops anything past six decimals.
			GeoPoint point=new GeoPoint((int)(X*1E6), (int)(Y*1E6));
			GeoPoint mPersonPoint=(GeoPoint)owner.activity.application.cache.get("mPersonPoint");
			//在百度地图上添加商家和用户位置
			owner.activity.navigateByBaiduMap(mPersonPoint,point);
		} catch (JSONException e) {
			// Malformed JSON, a missing key or an empty array is only logged, and no navigation
			// happens.
			e.printStackTrace();
		}
	}

}
