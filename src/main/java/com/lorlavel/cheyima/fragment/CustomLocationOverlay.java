/*
 * Location overlay for the nearby-merchant map that handles taps on the position marker by doing
 * nothing.
 */
package com.lorlavel.cheyima.fragment;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

public class CustomLocationOverlay extends MyLocationOverlay {

    final NearbyMerchantFragment owner;

    public CustomLocationOverlay(final NearbyMerchantFragment owner, MapView mapView) {
        super(mapView);
        this.owner = owner;
    }

    @Override
    protected boolean dispatchTap() {
        // Reports every tap as handled without reacting to it.
        return true;
    }
}
