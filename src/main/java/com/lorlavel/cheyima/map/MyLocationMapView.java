/*
 * A MapView subclass that exposes the platform's three constructors and a static PopupOverlay
 * slot; only the single-argument constructor stores the context.
 */
package com.lorlavel.cheyima.map;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyLocationMapView extends MapView{

	public static PopupOverlay popupOverlay = null;
	private Context context;
	public MyLocationMapView(Context context) {
		super(context);
		this.context = context;
	}
	
	public MyLocationMapView(Context context, AttributeSet arg1, int arg2) {
		super(context, arg1, arg2);
	}

	public MyLocationMapView(Context context, AttributeSet arg1) {
		super(context, arg1);
	}
}
