/*
 * A zoom-in and zoom-out button pair for a Baidu MapView. The buttons come from an inflated layout
 * and send clicks to this view; setMapView must be called first, since it stores the map and its
 * zoom limits, and both onClick and updateZoomButtons throw without it.
 */
package com.lorlavel.cheyima.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapView;
import com.lorlavel.cheyima.R;

/**
 * 百度地图缩放控件
 * 
 */
public class ZoomControlView extends RelativeLayout implements View.OnClickListener {

	private Button zoomInButton;
	private Button zoomOutButton;

	private MapView mapView;
	private int maxZoom;
	private int minZoom;

	public ZoomControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ZoomControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.controll_view_zoom, null);
		zoomInButton = (Button) view.findViewById(R.id.zoomInBtn);
		zoomOutButton = (Button) view.findViewById(R.id.zoomOutBtn);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		addView(view);
	}

	/**
	 * 更新缩放按钮状态
	 * 
	 * @param currentZoomLevel
	 */
	public void updateZoomButtons(int currentZoomLevel) {
		if (mapView == null) throw new NullPointerException("you can call setMapView(MapView mapView) at first");
		// With limits 3 and 19, level 10 enables both buttons, 3 disables only zoom out and 19
		// only zoom in; a disabled button stays disabled until a level strictly inside the range
		// arrives.
		if (currentZoomLevel > minZoom && currentZoomLevel < maxZoom) {
			if (!zoomOutButton.isEnabled()) zoomOutButton.setEnabled(true);
			if (!zoomInButton.isEnabled()) zoomInButton.setEnabled(true);
		} else if (currentZoomLevel == minZoom) {
			zoomOutButton.setEnabled(false);
		} else if (currentZoomLevel == maxZoom) {
			zoomInButton.setEnabled(false);
		}
	}
	
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
		// Limits are read once here, so later changes to the map's limits are not seen.
		maxZoom = mapView.getMaxZoomLevel();
		minZoom = mapView.getMinZoomLevel();
	}

	@Override
	public void onClick(View v) {
		if (mapView == null) throw new NullPointerException("you can call setMapView(MapView mapView) at first");
		switch (v.getId()) {
		case R.id.zoomInBtn:
			mapView.getController().zoomIn();
			break;
		case R.id.zoomOutBtn:
			mapView.getController().zoomOut();
			break;
		}
	}
}
