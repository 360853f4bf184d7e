// Stand-in for the map SDK's map view: keeps what the app sets (centre, zoom level, overlays, listener); draws no map.
// tapItem, tapPopup and pan are the stand-in's own input side: what a finger on the map would do.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	GeoPoint center = new GeoPoint(0, 0);
	float zoomLevel = 12;
	MKMapViewListener listener;
	PopupOverlay popup;
	private boolean builtInZoomControls;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * Only stored, so no zoom buttons appear, unlike the SDK.
	 */
	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public float getZoomLevel() {
		return zoomLevel;
	}

	public int getMaxZoomLevel() {
		return 19;
	}

	public int getMinZoomLevel() {
		return 3;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	/**
	 * These are empty here, whereas the SDK pauses, resumes, saves and frees its map engine in
	 * them.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void destroy() {
	}

	/** A tap on marker index: the topmost item overlay holding that index gets onTap(index). */
	public boolean tapItem(int index) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i) instanceof ItemizedOverlay && index < ((ItemizedOverlay<?>) overlays.get(i)).size())
				return ((ItemizedOverlay<?>) overlays.get(i)).onTap(index);
		}
		return false;
	}

	/** A tap on the popup shown last, if one is showing: its listener gets onClickedPopup(index). */
	public void tapPopup(int index) {
		if (popup != null)
			popup.listener.onClickedPopup(index);
	}

	/** A drag that leaves the map centred on point: the listener gets onMapMoveFinish(). */
	public void pan(GeoPoint point) {
		center = point;
		if (listener != null)
			listener.onMapMoveFinish();
	}
}
