/*
 * Handles each location fix for NearbyMerchantFragment. It stores the fix, caches the person point
 * and city in the app cache, and feeds the fix to the location overlay. Only on the first fix, or
 * after a locate request, does it move the map to the fix, set the city label, make the fix the
 * search center and start a nearby search. A null fix is ignored.
 */
package com.lorlavel.cheyima.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class LocationReceiver implements BDLocationListener {

    final NearbyMerchantFragment owner;

    public LocationReceiver(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            this.owner.bdLocation = location;
            // Degrees are converted to microdegrees, so a latitude of 39.84 becomes 39840000. The
            // int cast truncates toward zero.
            this.owner.personPoint = new GeoPoint((int) (this.owner.bdLocation.getLatitude() * 1e6), (int) (this.owner.bdLocation.getLongitude() * 1e6));
            this.owner.app.cache.put("mPersonPoint", this.owner.personPoint);
            this.owner.app.cache.put("mPersonPlace", location.getCity());
            // 个人位置显示
            this.owner.locationData.latitude = location.getLatitude();
            this.owner.locationData.longitude = location.getLongitude();
            // Accuracy is updated only when the fix carries a radius; otherwise locationData keeps
            // its previous value.
            if (location.hasRadius())// 判断是否有定位精度半径
                this.owner.locationData.accuracy = location.getRadius();
            this.owner.locationData.direction = location.getDerect();// 设置定位数据的方向信息
            this.owner.locationOverlay.setData(this.owner.locationData);
            this.owner.locationOverlay.enableCompass();
            // locating is set by an explicit locate request, and firstLocation is true until the
            // first fix arrives. Either one recenters the map and triggers a search.
            if (this.owner.locating || this.owner.firstLocation) {
                GeoPoint point = new GeoPoint((int) (this.owner.locationData.latitude * 1e6), (int) (this.owner.locationData.longitude * 1e6));
                this.owner.mapController.animateTo(point);
                if (this.owner.bdLocation.getCity() != null) {
                    // The city label shows the first two characters of the city name.
                    this.owner.cityText.setText(this.owner.bdLocation.getCity().substring(0, 2));
                }
                this.owner.centerPoint = point;
                this.owner.startNearbySearch();
                // Clearing locating means later fixes only move the marker and leave the map where
                // the user put it.
                this.owner.locating = false;
                try {
                    this.owner.locationOverlay.setLocationMode(LocationMode.NORMAL);
                } catch (Exception ex) {
                }
            }
            // Once this is false, MapStateListener may start searches when the map is moved.
            this.owner.firstLocation = false;
            try {
                this.owner.mapView.refresh();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
