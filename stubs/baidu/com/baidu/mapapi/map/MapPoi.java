// Stand-in for the map SDK's tapped place of interest; the stand-in never reports one.
package com.baidu.mapapi.map;

public class MapPoi {
}
