/*
 * Search listener that acts only on reverse geocoding; the route, POI, suggestion and share
 * callbacks are empty. The city is cut from the address text using the 省 and 市 markers and cut
 * down to two characters for cityText. The full address always goes to cityLabel.
 */
package com.lorlavel.cheyima;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * 反查地址的结果：城市名取两个字，完整地址显示在地址栏
 */
class GeocodeResultListener implements MKSearchListener {
	final MyRoundActivity activity;

	GeocodeResultListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo info, int error) {
		// A null result changes neither text.
		if (info == null)
			return;
		String address = info.strAddr;
		String city = "";
		// With both markers the city lies between them: "广东省广州市天河区" gives "广州".
		if (address.contains("省") && address.contains("市"))
			city = address.substring(address.indexOf("省") + 1, address.indexOf("市"));
		else if (address.contains("省"))
			city = address.substring(address.indexOf("省") + 1);
		else if (address.contains("市"))
			city = address.substring(0, address.indexOf("市"));
		// With no marker, city stays empty and cityText keeps its old value. cityLabel is still
		// updated.
		if (city.length() >= 2)
			activity.cityText.setText(city.substring(0, 2));
		activity.cityLabel.setText(address);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int error) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
	}
}
