/*
 * Result screen listing shops for the chosen maintenance items. onCreate binds the views and
 * titles the page with the "mCarTypes" extra. It then starts CompareShopInfoDisLoader on a new
 * thread with a handler built for this activity, and adds one styled label per fixed item name to
 * the tag row. parseShops converts a JSON reply holding a "CYMMerchant" array into string maps for
 * the shop list. Only the back image gets a click listener here.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompareShopInfoDisActivity extends Activity {
	private LinearLayout tagLayout;
	private TextView titleView;
	private ImageView backImage;
	ListView listView;
	Intent intent;
	CompareShopInfoDisAdapter adapter;
	List<Map<String, String>> shopList = new ArrayList<Map<String,String>>();
	private ArrayList<String> tagNames = new ArrayList<String>();
	
	/**
	 * Each field is read with get and joined with "", so numbers become text and JSON null becomes
	 * "null". For example, X of 120.5 is stored as "120.5". A missing key throws JSONException,
	 * which is caught and printed, and the shops parsed before it are still returned.
	 */
	final List<Map<String, String>> parseShops(String json) {
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("CYMMerchant");
			for (int i = 0; i < array.length(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				jsonObject = array.getJSONObject(i);
				map.put("CYMMerchantId", jsonObject.get("CYMMerchantId") + "");
				map.put("img_small", jsonObject.get("img_small") + "");
				map.put("X", jsonObject.get("X") + "");
				map.put("Y", jsonObject.get("Y") + "");
				map.put("business_name", jsonObject.get("business_name") + "");
				map.put("address", jsonObject.get("address") + "");
				map.put("price", jsonObject.get("price") + "");
				map.put("CYMMerchantLevel", jsonObject.get("CYMMerchantLevel") + "");
				map.put("XYRckoncs", jsonObject.get("XYRckoncs") + "");
				map.put("Merchant4SOrRepair", jsonObject.get("Merchant4SOrRepair") + "");
				map.put("CYMChebrandName", jsonObject.get("CYMChebrandName") + "");
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	private View.OnClickListener firstClickListener = new CompareShopInfoDisBackListener(this);

	private View.OnClickListener secondClickListener = new CompareShopInfoDisSubmitListener(this);
	private void bindViews() {
		intent = getIntent();
		
		tagLayout = (LinearLayout)findViewById(R.id.tags_layout);
		titleView = (TextView)findViewById(R.id.compare_result_title);
		listView = (ListView)findViewById(R.id.compare_result_list);
		backImage = (ImageView)findViewById(R.id.compare_result_back);
	}

	@SuppressLint("HandlerLeak")
	private void startLoading() {
		CompareShopInfoDisHandler handler = new CompareShopInfoDisHandler(this);
		new Thread(new CompareShopInfoDisLoader(this, handler)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compare_result);
		SysApplication.getInstance().addActivity(this);
		bindViews();
		// A missing extra becomes the text "null", because String.valueOf receives a null object.
		titleView.setText(String.valueOf(intent.getStringExtra("mCarTypes")) + "，您选择的项目：");
		startLoading();
		// The tags come from these two fixed names, not from the intent.
		String[] strings = new String[] {
			"发动机机油", "机油滤清器"
		};
		for (int i = 0; i < strings.length; i++) {
			TextView textView = new TextView(this);
			// Each tag is white text on a light blue fill. Padding and the 10 px left margin are
			// in pixels, while setTextSize(12) is in scaled pixels.
			textView.setBackgroundColor(Color.parseColor("#78CCE8"));
			textView.setTextColor(Color.parseColor("#ffffff"));
			textView.setPadding(10, 5, 10, 5);
			textView.setTextSize(12);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			textView.setLayoutParams(params);
			textView.setText(strings[i]);
			tagLayout.addView(textView);
		}
		backImage.setOnClickListener(firstClickListener);
	}
}
