// Stand-in for the map SDK's map state listener: MapView.pan and MapController.animateTo call it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	void onClickMapPoi(MapPoi poi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	/**
	 * The stub never calls this, though the SDK calls it once the map has loaded.
	 */
	void onMapLoadFinish();

	void onMapMoveFinish();
}
