// Stand-in for the map SDK's overlay: what MapView.getOverlays() holds.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
