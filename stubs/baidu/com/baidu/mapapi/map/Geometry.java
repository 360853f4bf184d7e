// Stand-in for the map SDK's shape: keeps the points of a polyline.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
	private GeoPoint[] polyLine;

	public void setPolyLine(GeoPoint[] points) {
		polyLine = points;
	}

	public GeoPoint[] getPolyLine() {
		return polyLine;
	}
}
