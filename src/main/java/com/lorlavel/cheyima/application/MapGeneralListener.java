/*
 * Receives network and permission state codes from the map engine and writes each raw code to the
 * debug log under the map tag, with no other action.
 */
package com.lorlavel.cheyima.application;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎的网络和授权状态回调
 */
public class MapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int state) {
		Log.d("map", "network state " + state);
	}

	@Override
	public void onGetPermissionState(int state) {
		Log.d("map", "permission state " + state);
	}
}
