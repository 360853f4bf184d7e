// Stand-in for the map SDK's map controller: sets its map view's centre and zoom level; animateTo reports the end of the move.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float level) {
		mapView.zoomLevel = level;
	}

	public void zoomIn() {
		if (mapView.zoomLevel + 1 <= mapView.getMaxZoomLevel())
			mapView.zoomLevel++;
	}

	public void zoomOut() {
		if (mapView.zoomLevel - 1 >= mapView.getMinZoomLevel())
			mapView.zoomLevel--;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	/**
	 * Jumps at once and posts the finish callback, where the SDK animates the move.
	 */
	public void animateTo(GeoPoint point) {
		mapView.center = point;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mapView.listener != null)
					mapView.listener.onMapAnimationFinish();
			}
		});
	}
}
