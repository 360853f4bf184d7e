// Stand-in for the map SDK's graphics overlay: keeps the graphic it is given; draws nothing.
package com.baidu.mapapi.map;

public class GraphicsOverlay extends Overlay {
	private Graphic data;

	public GraphicsOverlay(MapView mapView) {
	}

	public void setData(Graphic data) {
		this.data = data;
	}

	public Graphic getData() {
		return data;
	}
}
