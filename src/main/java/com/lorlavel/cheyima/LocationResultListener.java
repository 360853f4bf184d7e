/*
 * Receives each fix from the Baidu location client and copies it into MyRoundActivity's fields,
 * its cache and the compass overlay. Only the first fix after the map opens, or a fix the user
 * asked for, recentres the map and starts a merchant search.
 */
package com.lorlavel.cheyima;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 定位结果：显示个人位置，首次定位或点击定位时移到该处并查询周边商家
 */
public class LocationResultListener implements BDLocationListener {
	final MyRoundActivity activity;

	LocationResultListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is dropped without changing anything.
		if (location == null)
			return;
		activity.location = location;
		// GeoPoint takes microdegrees, so latitude 31.2304 becomes 31230400, and the int cast cuts
		// off any fraction.
		activity.userPoint = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
		activity.app.cache.put("mPersonPoint", activity.userPoint);
		activity.app.cache.put("mPersonPlace", location.getCity());
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		if (location.hasRadius())
			activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		activity.compassOverlay.setData(activity.locationData);
		// mapReady holds until the first fix has moved the map
		if (activity.locating || activity.mapReady) {
			activity.mapController.animateTo(activity.userPoint);
			if (location.getCity() != null)
				activity.cityText.setText(location.getCity().substring(0, 2));
			activity.centerPoint = activity.userPoint;
			activity.requestCityGeocode();
			activity.locating = false;
			activity.compassOverlay.setLocationMode(LocationMode.NORMAL);
		}
		// Cleared after every fix, so later fixes only update the overlay.
		activity.mapReady = false;
		activity.mapView.refresh();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
