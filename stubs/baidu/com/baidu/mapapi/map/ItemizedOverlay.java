// Stand-in for the map SDK's marker overlay: keeps its items; MapView.tapItem calls onTap(index).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(List<Item> items) {
		this.items.addAll(items);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * Nothing in the stub calls this, while the SDK calls it on map taps.
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
