/*
 * Shows a vehicle's travelled route on a Baidu map in a portrait screen with no title bar.
 * onCreate makes sure the application-wide BMapManager exists, sets the map to zoom 14 and starts
 * a Timer that runs a CarTrackTask one second after creation and every ten seconds after that.
 * showTrack parses a history string with HistoryParser, turns its "History" rows into GeoPoints,
 * draws them as one polyline and centres the map on the last point. The map view is forwarded the
 * pause, resume, save and destroy callbacks, and the timer is cancelled in onDestroy.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.MapGeneralListener;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.map.MapOverlayHelper;
import com.lorlavel.cheyima.map.MyLocationMapView;
import com.lorlavel.cheyima.utils.HistoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class MyCarTrackActivity extends Activity
{
	private MyLocationMapView mapView = null;

	/**
	 * Created in onCreate and cancelled in onDestroy; java.util.Timer runs its tasks on its own
	 * background thread, not on the UI thread.
	 */
	Timer refreshTimer;
	DemoApplication app;

	private MapController mapController;

	private ImageView backImage;

	/**
	 * Returns early and draws nothing when data is null or empty, or when the parsed "History"
	 * list is missing or empty. Each row's Maplatitude and Maplongitude must parse as ints, or
	 * Integer.parseInt throws NumberFormatException.
	 */
	final void showTrack(String data)
	{
		if (data == null || data.length() == 0)
		{
			return;
		}
		Map<String, List<Map<String, String>>> mhis = HistoryParser.parseHistory(data);
		List<Map<String, String>> fhMLs = mhis.get("History");
		List<Map<String, String>> fhUrl = mhis.get("HistoryInNodestate");

		if (fhMLs == null || fhMLs.size() == 0)
		{
			return;
		}
		List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		for (int i = 0; i < fhMLs.size(); i++)
		{
			// a longitude longer than 10 characters holds several comma-separated points
			if (fhMLs.get(i).get("Maplongitude").length() > 10)
			{
				// Points are paired by index j over the latitude array, so the longitude list
				// needs at least as many entries. Example: latitude "39900000,39910000" with
				// longitude "116400000,116410000" (19 characters) gives GeoPoint(39900000,
				// 116400000) and GeoPoint(39910000, 116410000).
				String[] lats = fhMLs.get(i).get("Maplatitude").split(",");
				String[] lngs = fhMLs.get(i).get("Maplongitude").split(",");
				for (int j = 0; j < lats.length; j++)
				{
					geoPoints.add(new GeoPoint(Integer.parseInt(lats[j]), Integer
							.parseInt(lngs[j])));
				}
			}
			else
			{
				// A longitude of 10 characters or fewer, such as "116400000" (9 characters), is
				// read as a single point.
				geoPoints.add(new GeoPoint(Integer.parseInt(fhMLs.get(i).get(
						"Maplatitude")), Integer.parseInt(fhMLs.get(i).get(
						"Maplongitude"))));
			}

		}

		// All collected points form one polyline, in row order.
		MapOverlayHelper.drawPolyline(mapView, geoPoints);
		if (geoPoints.size() > 0)
		{
			// Centres on the last point added, which is the end of the route.
			mapController.animateTo(geoPoints.get(geoPoints.size() - 1));
		}
		// The "HistoryInNodestate" list is optional; without it the method ends after drawing.
		if (fhUrl == null || fhUrl.size() == 0)
		{
			return;
		}
		List<String> imgUrls = new ArrayList<String>();
		List<Map<String, String>> picDatas = new ArrayList<Map<String, String>>();
		for (int i = 0; i < fhUrl.size(); i++)
		{
			Map<String, String> d = new HashMap<String, String>();
			d.put("time", fhUrl.get(i).get("CarMapAddressTime"));
			d.put("addr", fhUrl.get(i).get("CarDAddress"));
			d.put("latitude", fhUrl.get(i).get("Maplatitude"));
			d.put("longitude", fhUrl.get(i).get("Maplongitude"));
			d.put("instance", fhUrl.get(i).get("CarMapAddressMileage"));
			if (fhUrl.get(i).get("CarMapAddressImge") == "" && fhUrl.get(i).get("CarMapAddressImge") == null)
			{				
				d.put("filename", "");
			}else{
				d.put("filename", fhUrl.get(i).get("CarMapAddressImge"));
			}
			picDatas.add(d);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		app = (DemoApplication) this.getApplication();
		// The BMapManager is kept on the application object, so it is created and initialised once
		// and then reused. This step runs before setContentView inflates the layout that holds the
		// map view.
		if (app.mapManager == null)
		{
			app.mapManager = new BMapManager(this);
			app.mapManager.init(new MapGeneralListener());
		}
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置不随手机的旋转改变
		this.setContentView(R.layout.car_track);
		SysApplication.getInstance().addActivity(this);

		backImage = (ImageView) this.findViewById(R.id.ivBaoYangJiLuBack);
		backImage.setOnClickListener(new MyCarTrackBackClickListener(this));

		mapView = (MyLocationMapView) findViewById(R.id.ctBmapView);
		mapController = mapView.getController();
		// Zoom 14 is set before any track is drawn; animateTo in showTrack moves the centre
		// without changing the zoom.
		mapView.getController().setZoom(14);
		mapView.setBuiltInZoomControls(true);
		mapView.refresh();

		refreshTimer = new Timer();
		// The first run comes after 1000 ms, then one every 10000 ms until refreshTimer.cancel()
		// is called in onDestroy.
		refreshTimer.schedule(new CarTrackTask(this), 1000, 10000);
	}

	@Override
	protected void onDestroy()
	{
		// Cancelled before the map view is destroyed, so no further scheduled run starts against a
		// destroyed map.
		refreshTimer.cancel();
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		mapView.onPause();
		// Sets the transition used when this screen is closed or covered.
		this.overridePendingTransition(R.anim.anim_no_animation,
				R.anim.activity_close_enter);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
