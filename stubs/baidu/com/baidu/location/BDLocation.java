// Stand-in for the location SDK's fix, read from an Android Location (the city from its extras' "city", if any).
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	/**
	 * Gives Android's raw coordinates, while the SDK converts them to the coordinate type set in
	 * the options.
	 */
	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public String getCity() {
		return location.getExtras() == null ? null : location.getExtras().getString("city");
	}

	public boolean hasRadius() {
		return location.hasAccuracy();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public float getDerect() {
		return location.getBearing();
	}
}
