/*
 * Shows nearby shops that another screen placed in the application cache under "roundshopslist".
 * onCreate sorts that list with ItemComparator, and loadShops copies it ten at a time into
 * pageShops, which backs the ListView adapter. currentPage, refreshMode and scrollPosition are
 * fields that loadShops reads on every call, so callers set them before calling it again. With
 * "isRefresh", loadShops rebuilds the page list; any other value makes it append.
 * createSubListView and createKilometerView build drop-down filter panels and add them into
 * contentContainer at two thirds of the screen height.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.comparator.ItemComparator;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.LocationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoundShopsListActivity extends Activity {

	List<Map<String, String>> nameItems = new ArrayList<Map<String, String>>();     //内容列表名字
	List<List<Map<String, String>>> subItems = new ArrayList<List<Map<String, String>>>();//内容列表
	List<Map<String, String>> tempNameItems = new ArrayList<Map<String, String>>(); //内容列表名字
	List<List<Map<String, String>>> tempSubItems = new ArrayList<List<Map<String, String>>>();//内容列表
	int firstFilterIndex = 0;
	int secondFilterIndex = 0;
	int thirdFilterIndex = 0;
	int screenWidth;
	int screenHeight; 
	/**
	 * 1-based page number. Page n covers shopList indices from (n-1)*10 up to but not including
	 * n*10.
	 */
	int currentPage = 1;
	
	String refreshMode = "isRefresh";
	
	/**
	 * Set only from the cache in onCreate. loadShops reads it but never changes it.
	 */
	private List<LocationInfo> shopList;  //商家列表
	List<LocationInfo> pageShops = new ArrayList<LocationInfo>();   //当前页商家列表
	private DemoApplication app;
	RoundShopsSubAdapter subAdapter;//子列表
	private RoundShopsNameAdapter distanceAdapter;//筛选列表适配器
	RoundShopsShopAdapter shopAdapter;//商家列表信息适配器
	private ItemComparator shopComparator;

	RelativeLayout contentContainer;
	ListView shopListView;  //商家列表
	
	private ImageView backButton;
	TextView cityText;
	
	BitmapUtils imageLoader;
	BitmapDisplayConfig displayOptions;
	Drawable upArrowDrawable;
	Drawable downArrowDrawable;
	
	int endIndex = 0;  //listView当前显示最后一项
	int scrollPosition = 0;  //listView滑动到指定位置
	
	private PullToRefreshView refreshView;
	View contentView;

	private OnClickListener backListener = new OnClickListener() {
		public void onClick(View v) {
			RoundShopsListActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	};
	
	private OnClickListener firstFilterListener = new OnClickListener() {
		public void onClick(View v) { }
	};
	
	private OnClickListener secondFilterListener = new OnClickListener() {
		public void onClick(View v) { }
	};
	
	private OnClickListener thirdFilterListener = new OnClickListener() {
		public void onClick(View v) { }
	};
	
	private OnItemClickListener itemClickListener = new RoundShopsItemClickListener(this);
	
	/**
	 * The lint suppression covers API-level warnings. The method needs screenWidth and
	 * screenHeight from onCreate, and subData must be non-empty because the sub column starts out
	 * showing subData.get(0).
	 */
	@SuppressLint("NewApi")
	final View createSubListView(List<Map<String, String>> nameData, List<List<Map<String, String>>> subData, String nameKey, String subKey) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View sublistView = inflater.inflate(R.layout.listview_filter, null, false);
		ListView nameListView = (ListView)sublistView.findViewById(R.id.nameListView);
		ListView subListView = (ListView)sublistView.findViewById(R.id.subListView);
		distanceAdapter = new RoundShopsNameAdapter(this, nameData, nameKey);
		nameListView.setAdapter(distanceAdapter);
		// Reuses the layout params from the inflated XML so that only the width changes. The name
		// column gets one third of the screen: on a 1080 px screen, 1080 / 3 = 360 px.
		RelativeLayout.LayoutParams params1 = (LayoutParams) nameListView.getLayoutParams();
		params1.width = screenWidth / 3;
		nameListView.setLayoutParams(params1);
		subAdapter = new RoundShopsSubAdapter(this, subData.get(0), subKey);
		subListView.setAdapter(subAdapter);
		// Integer division runs first. With screenHeight 1920 the panel is 1920 / 3 * 2 = 1280 px
		// tall; with 1000 it is 333 * 2 = 666 px, not 667.
		LayoutParams params2 = new LayoutParams(screenWidth, screenHeight / 3 * 2);
		// Offsets the panel one pixel down from the container's top edge.
		params2.setMargins(0, 1, 0, 0);
		// The panel is added to contentContainer here and also returned, so a caller must not add
		// the returned view to another parent; Android throws if a view that already has a parent
		// is added again.
		contentContainer.addView(sublistView, params2);
		
		// Taps on the name column go to this listener. It is handed the whole subData, the key and
		// the sub ListView.
		RoundShopsSubListListener subListListener = new RoundShopsSubListListener(this, subData, subKey, subListView);
		nameListView.setOnItemClickListener(subListListener);
		return sublistView;
	}
	
	//初始化控件 
	private void initViews() {
		app = (DemoApplication)getApplication();
		imageLoader = new BitmapUtils(this, AppConfig.pictureDir);
		displayOptions = new BitmapDisplayConfig();
		refreshView = (PullToRefreshView) findViewById(R.id.tech_refresh_view);
		upArrowDrawable = this.getResources().getDrawable(R.drawable.up_arrow);
		downArrowDrawable = this.getResources().getDrawable(R.drawable.down_arrow);
		contentContainer = (RelativeLayout)findViewById(R.id.contentContainer);
		upArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
		downArrowDrawable.setBounds(0, 0, downArrowDrawable.getMinimumWidth(), downArrowDrawable.getMinimumHeight());
		shopListView = (ListView)findViewById(R.id.shopListView);
		backButton = (ImageView)findViewById(R.id.shopsBackIcon);
	}
	
	//加载商家
	final void loadShops() {
		try {
			// Both bounds are clamped to shopList.size(). With 23 shops, page 3 gives 20..23 and
			// page 4 gives 23..23, so an out-of-range page adds nothing instead of throwing.
			int startIndex = (currentPage - 1) * 10 > shopList.size() ? shopList.size() : (currentPage - 1) * 10;
			endIndex = currentPage * 10 > shopList.size() ? shopList.size() : currentPage * 10;
			// A refresh clears the current page list first. Any other mode appends to it, so
			// load-more builds a growing list.
			if (refreshMode.equals("isRefresh")) {
				pageShops.clear();
			}
			for (int i = startIndex; i < endIndex; i++) {
				// Each shop is copied field by field into a new LocationInfo, so pageShops holds
				// its own objects rather than the cached ones.
				LocationInfo tempInfo = new LocationInfo();
				tempInfo.setDistrict(shopList.get(i).getDistrict());
				tempInfo.setTitle(shopList.get(i).getTitle());
				tempInfo.setTag(shopList.get(i).getTag());
				tempInfo.setCity(shopList.get(i).getCity());
				tempInfo.setDestination(shopList.get(i).getDestination());
				tempInfo.setName(shopList.get(i).getName());
				tempInfo.setStatus(shopList.get(i).getStatus());
				tempInfo.setAccuracy(shopList.get(i).getAccuracy());
				tempInfo.setLocation(shopList.get(i).getLocation());
				tempInfo.setAddress(shopList.get(i).getAddress());
				pageShops.add(tempInfo);
			}
			// The adapter is created only for page 1. Later pages depend on it already existing
			// and only notify it, because they add to the same pageShops list object that was
			// passed in on page 1.
			if (currentPage == 1) {
				shopAdapter = new RoundShopsShopAdapter(this, pageShops);
				shopListView.setAdapter(shopAdapter);
			}
			// Every load restores the saved scroll position and installs a new scroll listener.
			shopListView.setSelection(scrollPosition);
			shopListView.setOnScrollListener(new RoundShopsScrollListener(this));
			shopAdapter.notifyDataSetChanged();
			// Ends both pull indicators, whichever one started this load.
			refreshView.finishHeaderRefresh();
			refreshView.finishFooterRefresh();
		} catch (Exception e) { }
	}

	/**
	 * Builds the single-column distance filter: six rows stored under the key "instance", from 1
	 * to 50, each shown as text such as "5公里". The panel is sized and added to the container the
	 * same way as in createSubListView.
	 */
	final View createKilometerView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View sublistView = inflater.inflate(R.layout.listview_single, null, false);
		ListView nameListView = (ListView)sublistView.findViewById(R.id.distanceListView);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		int[] distanceData = {1, 2, 5, 10, 20, 50};
		for (int i = 0; i < distanceData.length; i++) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("instance", distanceData[i] + "公里");
			data.add(tempMap);
		}
		RoundShopsNameAdapter adapter = new RoundShopsNameAdapter(this, data, "instance");
		nameListView.setAdapter(adapter);
		LayoutParams params2 = new LayoutParams(screenWidth, screenHeight / 3 * 2);
		params2.setMargins(0, 1, 0, 0);
		contentContainer.addView(sublistView, params2);
		return sublistView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_roundshops_list);
		SysApplication.getInstance().addActivity(this);
		// Screen size is read before initViews and before any panel is built, because both panel
		// builders size against these fields.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		initViews();
		backButton.setOnClickListener(backListener);
		try {
			// Unchecked cast of whatever the cache holds under this key. A missing or wrongly
			// typed entry throws inside this try; the error is only logged and no page is loaded.
			shopList = (List<LocationInfo>) app.cache.get("roundshopslist");
			shopComparator = new ItemComparator();
			// Collections.sort reorders the cached list object in place, before the first page, so
			// every page slice follows the comparator's order.
			Collections.sort(shopList, shopComparator);
			loadShops();
			shopListView.setOnItemClickListener(itemClickListener);
		} catch (Exception e) {
			Log.d("zhangsan", ">>>>>>>>>" + e);
		}
		// The refresh view and its listeners are set up even if loading failed above.
		refreshView.setVisibility(View.VISIBLE);
		refreshView.setOnHeaderRefreshListener(new RoundShopsRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new RoundShopsLoadMoreListener(this));
	}
}
