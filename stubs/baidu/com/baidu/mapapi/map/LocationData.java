// Stand-in for the map SDK's "my location" data: the fields the app fills.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
