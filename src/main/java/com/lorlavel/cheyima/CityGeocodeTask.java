/*
 * Worker-thread merchant query around the map centre. It sends the centre's E6 coordinates as X
 * and Y and also stores them in app.settings as person_X and person_Y. Empty text, or text
 * containing 全部, uses the range endpoint; any other text is sent as UsersText to the text
 * endpoint. The raw reply goes to the given handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询地图中心周边的商家；搜索框有内容（且不是“全部”）时按关键字查询
 */
class CityGeocodeTask implements Runnable {
	final MyRoundActivity activity;
	private final Handler handler;

	CityGeocodeTask(MyRoundActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// With no known centre, a fixed default point is used and kept on the activity, so later
		// queries reuse it.
		if (activity.centerPoint == null)
			activity.centerPoint = new GeoPoint(39840576, 116286842);
		String text = activity.searchInput.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		// X carries the latitude and Y the longitude, each as a whole number of microdegrees:
		// 31.5° is sent as "31500000".
		params.put("X", activity.centerPoint.getLatitudeE6() + "");
		params.put("Y", activity.centerPoint.getLongitudeE6() + "");
		activity.app.settings.put("person_X", activity.centerPoint.getLatitudeE6() + "");
		activity.app.settings.put("person_Y", activity.centerPoint.getLongitudeE6() + "");
		String result;
		if (text.length() == 0 || text.contains("全部")) {
			result = HttpUtils.request(AppConfig.merchantSelectRangeXyUrl, params, AppConfig.charset);
		} else {
			params.put("UsersText", text);
			result = HttpUtils.request(AppConfig.usersTextSelectMerchantUrl, params, AppConfig.charset);
		}
		Message msg = new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
