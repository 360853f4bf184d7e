/*
 * Shows a vehicle's history track on a Baidu map. onCreate makes sure the application's shared
 * BMapManager exists before the map layout is inflated, sets up the map view, and starts a
 * HistoryTrackTask with trackUrl. renderTrack parses the track JSON through HistoryParser into the
 * "History" and "HistoryInNodestate" tables, draws a polyline through the history points, and
 * moves the map to the last one. It then turns each node row into a map and a point. The
 * activity's pause, resume, save and destroy callbacks are passed on to the map view.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.Toast;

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

public class HistoryTrackActivity extends Activity {
	DemoApplication demoApp;
	private MyLocationMapView mapView;
	private MapController mapController;
	private String androidId;
	Intent intent;
	private HistoryTrackTask trackTask;

	private List<GeoPoint> trackPoints = new ArrayList<GeoPoint>();
	private List<GeoPoint> nodePoints = new ArrayList<GeoPoint>();
	private List<Map<String, String>> historyNodes = new ArrayList<Map<String, String>>();

	/**
	 * The server base can be overridden through the "cheyima.server" system property; the handler
	 * path is always appended.
	 */
	private String trackUrl = System.getProperty("cheyima.server", "http://203.0.113.10:19863") + "/HandlerMapResponse.ashx";

	/**
	 * 处理轨迹数据，生成绘制折线的坐标数据
	 */
	final void renderTrack(String jsonData) {
		// Null or empty data only shows a toast asking the user to wait.
		if (jsonData != null && jsonData.length() != 0) {
			Map<String, List<Map<String, String>>> allData = HistoryParser
					.parseHistory(jsonData);
			List<Map<String, String>> perTabldata = allData.get("History");
			List<Map<String, String>> perNodeTabldata = allData
					.get("HistoryInNodestate");
			// Without "History" rows, the user is told the track is missing and nothing is drawn.
			if (perTabldata == null || perTabldata.size() == 0) {
				Toast.makeText(getApplicationContext(), "轨迹不存在,请检查数据库信息！",
						Toast.LENGTH_LONG).show();
				return;
			}
			List<GeoPoint> pointsBuff = new ArrayList<GeoPoint>();
			for (int i = 0; i < perTabldata.size(); i++) {// 经纬度字段含多个逗号分隔的坐标时逐个拆分
				// A longitude string longer than 10 characters is treated as a comma-separated
				// list. Latitudes and longitudes are paired by index, so the longitude list needs
				// at least as many entries as the latitude list, and every part must parse as an
				// int.
				if (perTabldata.get(i).get("Maplongitude").length() > 10) {
					String[] latitude = perTabldata.get(i).get("Maplatitude")
							.split(",");
					String[] longitude = perTabldata.get(i).get("Maplongitude")
							.split(",");
					for (int j = 0; j < latitude.length; j++)
						pointsBuff.add(new GeoPoint(
								Integer.parseInt(latitude[j]), Integer
										.parseInt(longitude[j])));
				} else
					pointsBuff.add(new GeoPoint(Integer.parseInt(perTabldata
							.get(i).get("Maplatitude")), Integer
							.parseInt(perTabldata.get(i).get("Maplongitude"))));
			}

			MapOverlayHelper.drawPolyline(mapView, pointsBuff);

			// The camera goes to the last point added, the end of the drawn track.
			if (pointsBuff.size() > 0)
				mapController.animateTo(pointsBuff.get((pointsBuff.size() - 1)));

			// 处理节点信息
			if (perNodeTabldata == null || perNodeTabldata.size() == 0)
				return;
			// Each node row is copied into a map under short keys, with its point built from the
			// same latitude and longitude strings.
			List<GeoPoint> nodeBuff = new ArrayList<GeoPoint>();
			List<Map<String, String>> clicknodes = new ArrayList<Map<String, String>>();
			for (int i = 0; i < perNodeTabldata.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("time", perNodeTabldata.get(i).get(
						"CarMapAddressTime"));
				map.put("addr", perNodeTabldata.get(i).get("CarDAddress"));
				map.put("latitude", perNodeTabldata.get(i).get("Maplatitude"));
				map.put("longitude", perNodeTabldata.get(i).get("Maplongitude"));
				map.put("instance", perNodeTabldata.get(i).get(
						"CarMapAddressMileage"));

				if (perNodeTabldata.get(i).get("CarMapAddressImge") == ""
						&& perNodeTabldata.get(i).get("CarMapAddressImge") == null)
					map.put("filename", "");
				else
					map.put("filename", perNodeTabldata.get(i).get(
							"CarMapAddressImge"));
				clicknodes.add(map);
				nodeBuff.add(new GeoPoint(Integer.parseInt(map.get("latitude")),
						Integer.parseInt(map.get("longitude"))));
			}
		} else
			Toast.makeText(getApplicationContext(), "未获取到轨迹信息，请稍候。。。",
					Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		demoApp = (DemoApplication) this.getApplication();
		// The map manager is created and initialised at most once per application object, before
		// setContentView inflates the map view.
		if (demoApp.mapManager == null) {
			demoApp.mapManager = new BMapManager(this);
			demoApp.mapManager.init(new MapGeneralListener());
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置屏幕不能翻转

		setContentView(R.layout.history_track);

		SysApplication.getInstance().addActivity(this);
		androidId = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		mapView = (MyLocationMapView) findViewById(R.id.link_map_view_track);
		mapController = mapView.getController();
		// The controller is cached in mapController, which renderTrack uses to animate.
		mapView.getController().setZoom(14);
		mapView.setBuiltInZoomControls(true);

		intent = getIntent();

		mapView.refresh();
		trackTask = new HistoryTrackTask(this);
		// The track URL is the task's only parameter.
		trackTask.execute(new String[] { trackUrl });
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the activity's own teardown.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		// The slide animation is applied whenever the activity pauses, not only when it is closed.
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
