/*
 * Shows a user's saved merchants in a ListViewCompat. onCreate binds the views and calls
 * loadMerchants, which runs a SelectLoadTask on a new thread together with a
 * SelectFavoriteHandler. parseMerchants turns a JSON response into maps of five merchant fields,
 * and bindMerchants turns those maps into SelectItem rows and sets a new SelectAdapter.
 * requestItem starts a MerchantFetchTask on a new thread for the item at a given list position.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.sidelistview.ListViewCompat;
import com.lorlavel.cheyima.sidelistview.SlideView;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySelectActivity extends Activity
{
	String TAG = "MySelectActivity";
	private ImageView backImage;
	private ListViewCompat listView;

	DemoApplication app;

	int screenWidth;

	SlideView openedSlide;

	List<SelectItem> merchants = new ArrayList<SelectItem>();

	SelectAdapter adapter;

	private View.OnClickListener itemClickListener = new SelectBackListener(this);
	/**
	 * Expects an object that holds the array "CYMUserscollectMerchant", each of whose items has
	 * the five keys copied here. On a JSONException, such as bad text or a missing array or key,
	 * it prints the stack trace and returns the rows parsed so far, which may be none.
	 */
	List<Map<String, String>> parseMerchants(String data)
	{
		List<Map<String, String>> rs = new ArrayList<Map<String, String>>();
		try
		{
			JSONObject obj = new JSONObject(data);
			JSONArray arr = obj.getJSONArray("CYMUserscollectMerchant");
			for (int i = 0; i < arr.length(); i++)
			{
				JSONObject item = arr.getJSONObject(i);
				Map<String, String> m = new HashMap<String, String>();
				m.put("CYMMerchantId", item.getString("CYMMerchantId"));
				m.put("business_name", item.getString("business_name"));
				m.put("address", item.getString("address"));
				m.put("Merchant4SOrRepair",
						item.getString("Merchant4SOrRepair"));
				m.put("CarBrankImage", item.getString("CarBrankImage"));
				rs.add(m);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return rs;
	}
	private void initViews()
	{
		app = (DemoApplication) this.getApplication();
		// screenWidth takes the value of AppConfig.getIndex, as written.
		screenWidth = AppConfig.getIndex(this);

		backImage = (ImageView) this.findViewById(R.id.ivselectBack);
		listView = (ListViewCompat) this.findViewById(R.id.lvSetting);
	}
	/**
	 * i is an adapter position, and the same index is passed to the handler along with the
	 * activity.
	 */
	void requestItem(int i)
	{
		SelectItem item = (SelectItem) adapter.getItem(i);
		SelectDeleteResultHandler handler = new SelectDeleteResultHandler(this, i);
		new Thread(new MerchantFetchTask(this, item, handler)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		this.setContentView(R.layout.myselect);

		SysApplication.getInstance().addActivity(this);

		initViews();
		loadMerchants();

		backImage.setOnClickListener(itemClickListener);
	}
	/**
	 * Adds to merchants without clearing it, then installs a new SelectAdapter on each call. A row
	 * with no CarBrankImage key makes toString throw NullPointerException.
	 */
	void bindMerchants(List<Map<String, String>> data)
	{
		for (int i = 0; i < data.size(); i++)
		{
			SelectItem item = new SelectItem(this);
			item.imageUrl = data.get(i).get("CarBrankImage").toString();
			item.title = data.get(i).get("business_name");
			item.subtitle = data.get(i).get("address");
			item.shopId = data.get(i).get("CYMMerchantId");
			item.shopType = data.get(i).get("Merchant4SOrRepair");
			merchants.add(item);
		}
		adapter = new SelectAdapter(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@SuppressLint("HandlerLeak")
	private void loadMerchants()
	{
		SelectFavoriteHandler handler = new SelectFavoriteHandler(this);
		// The task runs on its own thread, so onCreate returns without waiting for the merchants
		// to load.
		new Thread(new SelectLoadTask(this, handler)).start();
	}
}
