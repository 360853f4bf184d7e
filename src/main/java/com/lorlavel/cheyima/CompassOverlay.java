/*
 * Location overlay whose dispatchTap returns true without doing anything. A tap on the position
 * marker is reported as handled and shows nothing.
 */
package com.lorlavel.cheyima;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * 个人位置图层，点击不弹出任何内容
 */
class CompassOverlay extends MyLocationOverlay {
	final MyRoundActivity activity;

	CompassOverlay(MyRoundActivity activity, MapView mapView) {
		super(mapView);
		this.activity = activity;
	}

	@Override
	protected boolean dispatchTap() {
		return true;
	}
}
