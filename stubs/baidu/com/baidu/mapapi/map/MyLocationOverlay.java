// Stand-in for the map SDK's "my location" overlay: keeps the location data it is given; draws nothing.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL
	}

	private LocationData data;
	private LocationMode mode;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getData() {
		return data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	/**
	 * The stub never calls this, while the SDK calls it when the location marker is tapped.
	 */
	protected boolean dispatchTap() {
		return false;
	}
}
