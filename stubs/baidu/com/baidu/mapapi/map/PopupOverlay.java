// Stand-in for the map SDK's popup bubble: keeps whether it shows, at which point and with which picture; draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	final PopupClickListener listener;
	private Bitmap bitmap;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	/**
	 * yOffset is ignored here, where the SDK raises the drawn bubble by it.
	 */
	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
		mapView.popup = this;
	}

	public void hidePop() {
		if (mapView.popup == this)
			mapView.popup = null;
	}

	public boolean isShowing() {
		return mapView.popup == this;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
