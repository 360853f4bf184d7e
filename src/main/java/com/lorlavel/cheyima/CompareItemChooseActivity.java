/*
 * Loads the items of a car maintenance package on a background thread and shows them in a list.
 * onCreate binds the views and starts CompareItemChooseLoader on a new thread, handing it a
 * CompareItemChooseHandler built for this activity. parseItems converts a JSON reply into string
 * maps that CarPackageAdapter can show. The back image gets a listener that was created when the
 * activity was constructed.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompareItemChooseActivity extends Activity {
	DemoApplication app;
	Intent intent;
	private ImageView backImage;
	ListView listView;
	CarPackageAdapter listAdapter;

	/**
	 * Reads the array named arrayName from the top-level object and copies four string fields from
	 * each element into a map. Any JSONException is caught and printed, whether from bad JSON, a
	 * missing array or a missing key. The rows parsed before the failure are still returned. For
	 * example, three elements where the second lacks CYMCarTiemId give a one-row list.
	 */
	final List<Map<String, String>> parseItems(String json, String arrayName) {
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray(arrayName);
			for (int i = 0; i < array.length(); i ++) {
				// jsonObject is reused for each element, because the outer object is no longer
				// needed once the array has been read.
				jsonObject = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("CYMCarPackageMaintainTiemId", jsonObject.getString("CYMCarPackageMaintainTiemId"));
				map.put("CYMCarTiemId", jsonObject.getString("CYMCarTiemId"));
				map.put("CYMCarPackageMaintainTiemName", jsonObject.getString("CYMCarPackageMaintainTiemName"));
				map.put("CYMCarMaintainTiemName", jsonObject.getString("CYMCarMaintainTiemName"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	private void bindViews() {
		app = (DemoApplication)getApplication();
		listView = (ListView)findViewById(R.id.compare_item_choose_list);
		backImage = (ImageView)findViewById(R.id.compare_item_choose_back);
	}

	@SuppressLint("HandlerLeak")
	protected void startLoading() {
		// Each call makes a new handler and a new thread. The loader receives both, so its work
		// stays off the main thread.
		CompareItemChooseHandler handler = new CompareItemChooseHandler(this);
		new Thread(new CompareItemChooseLoader(this, handler)).start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compare_item_choose);
		SysApplication.getInstance().addActivity(this);
		
		intent = getIntent();
		// bind views
		bindViews();
		// bindViews has already set app and listView before the loader thread starts.
		startLoading();
		backImage.setOnClickListener(backClickListener);
	}

	private View.OnClickListener backClickListener = new CompareItemChooseBackListener(this);
}
