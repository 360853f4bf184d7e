// Stand-in for the map SDK's driving route result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
