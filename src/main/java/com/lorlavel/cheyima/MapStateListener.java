/*
 * Both the end of an animated move and a manual drag run centerChanged. It stores the new centre,
 * asks geoSearch for that centre's address and checks the distance moved.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/**
 * 地图移动结束后反查地址；中心离上次查询处超过 3000 米时重新查询商家
 */
class MapStateListener implements MKMapViewListener {
	final MyRoundActivity activity;

	MapStateListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	private void centerChanged() {
		activity.centerPoint = activity.mapView.getMapCenter();
		activity.geoSearch.reverseGeocode(activity.centerPoint);
		// For example, a centre 3500 m from lastCenter requests merchants again, while 2000 m does
		// not.
		if (activity.distanceMeters(activity.centerPoint, activity.lastCenter) > 3000)
			activity.requestCityGeocode();
	}

	@Override
	public void onMapAnimationFinish() {
		centerChanged();
	}

	@Override
	public void onMapMoveFinish() {
		centerChanged();
	}

	@Override
	public void onClickMapPoi(MapPoi poi) {
	}

	@Override
	public void onGetCurrentMap(Bitmap bitmap) {
	}

	@Override
	public void onMapLoadFinish() {
	}
}
