/*
 * Keeps NearbyMerchantFragment's search center in step with the map. When an animation or a drag
 * ends, the new center is stored and reverse-geocoded through mkSearch. A nearby search starts if
 * the center is more than 3000 from defaultPoint, as measured by distanceBetween, but never before
 * the first location fix. Both finish callbacks do the same work; the others are empty.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/*****
 * 
 * @description 地图状态监听
 *
 */
class MapStateListener implements MKMapViewListener {

    final NearbyMerchantFragment owner;

    MapStateListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClickMapPoi(MapPoi poi) {
    }

    @Override
    public void onGetCurrentMap(Bitmap bitmap) {
    }

    @Override
    public void onMapAnimationFinish() {
        // 地图移动动画结束
        this.owner.centerPoint = this.owner.mapView.getMapCenter();
        // The address comes back asynchronously in GeocodeSearchListener, which updates the
        // address and city labels.
        this.owner.mkSearch.reverseGeocode(this.owner.centerPoint);
        // 中心点离默认点超过 3000 时自动开始检测商家
        if (!this.owner.firstLocation && this.owner.distanceBetween(this.owner.centerPoint, this.owner.defaultPoint) > 3000) {
            this.owner.startNearbySearch();
        }
    }

    @Override
    public void onMapLoadFinish() {
    }

    @Override
    public void onMapMoveFinish() {
        // 地图移动结束
        this.owner.centerPoint = this.owner.mapView.getMapCenter();
        this.owner.mkSearch.reverseGeocode(this.owner.centerPoint);
        // 中心点离默认点超过 3000 时自动开始检测商家
        if (!this.owner.firstLocation && this.owner.distanceBetween(this.owner.centerPoint, this.owner.defaultPoint) > 3000) {
            // This repeats the animation-finish logic, so any change to the threshold or the
            // firstLocation guard must be made in both places.
            this.owner.startNearbySearch();
        }
    }
}
