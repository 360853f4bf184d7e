/*
 * Builds a per-item comparison table from parallel string arrays that another screen left in the
 * application cache under "CompareShopInfo". buildItems keeps only the indexes whose stringMileage
 * entry is "1". For each kept index it builds "label,value,extra" cells under keys data1 to data4,
 * price and gongshi, and records in "item" which keys were filled. Rows with two fixed item names
 * are moved to the front, and three nulls pad the end. onCreate reads the screen size, binds the
 * views, gives the rows to CompareShopInfoAdapter and wires the plan image to firstClickListener.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompareShopInfoActivity extends Activity {
	private Intent intent;
	private ListView listView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView planImage;
	private int screenHeight;
	int screenWidth;
	private DemoApplication app;
	private CompareShopInfoAdapter adapter;
	
	int selectedIndex = 0;
	
	/**
	 * Returns the number of keys, which equals map.size(). Each value has toString called on it,
	 * so a null value throws NullPointerException, and so does a null map.
	 */
	final int countValues(Map<String, String> map) {
		Set<String> set = map.keySet();
		ArrayList<String> list = new ArrayList<String>();
		if (set != null) {
			Iterator<String> ite = set.iterator();
			while(ite.hasNext()) {
				list.add(map.get(ite.next()).toString());
			}
		}
		return list.size();
	}
	private void bindViews() {
		intent = getIntent();
		app = (DemoApplication)getApplication();
		
		listView = (ListView)findViewById(R.id.compare_shop_info_list);
		titleView = (TextView)findViewById(R.id.compare_shop_info_title);
		subtitleView = (TextView)findViewById(R.id.compare_shop_info_subtitle);
		planImage = (ImageView)findViewById(R.id.compare_shop_info_plan);
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, String>> buildItems() {
		List<Map<String, String>> items = new ArrayList<Map<String,String>>();

		// The cache entry must exist and must hold a String[] under each key read below, or a
		// NullPointerException or ClassCastException follows. Every array is indexed by the same
		// i, so each must be at least as long as CYMCarMaintainTiemName.
		Map<String, Object> map = (Map<String, Object>)app.cache.get("CompareShopInfo");
		String[] CYMCarMaintainTiemName = (String[])map.get("CYMCarMaintainTiemName");
		String[] CarMaintainPrice = (String[])map.get("CarMaintainPrice");
		String[] ProductNumber = (String[])map.get("ProductNumber");
		String[] stringMileage = (String[])map.get("stringMileage");
		String[] MaintainTiemNameBrand = (String[])map.get("MaintainTiemNameBrand");
		String[] MaintainTiemPrice = (String[])map.get("MaintainTiemPrice");
		String[] Timeprice = (String[])map.get("Timeprice");
		String[] ProductParameter = (String[])map.get("ProductParameter");
		String[] ProductParameterValues = (String[])map.get("ProductParameterValues");
		String[] MaintainTiemNameBrandParameterOne = (String[])map.get("ProductParameterOne");
		String[] Parameterproduct1 = (String[])map.get("ProductParameterValuesOne");
		String[] MaintainTiemNameBrandParameterTwo = (String[])map.get("ProductParameterTow");
		String[] Parameterproduct2 = (String[])map.get("ProductParameterValuesTow");
		String[] MaintainTiemNameBrandParameterThree = (String[])map.get("ProductParameterThree");
		String[] Parameterproduct3 = (String[])map.get("ProductParameterValuesThree");
		for (int i = 0; i < CYMCarMaintainTiemName.length; i++){						

						
								// Any value other than "1" skips index i entirely, so no row is
								// produced for it.
								if (stringMileage[i].equals("1")) {
									
									Map<String, String> itemMap = new HashMap<String, String>();
									String itemString = "";
									
									itemMap.put("xiangmu", CYMCarMaintainTiemName[i]);
									// A cell is added only when the name text lacks the
									// placeholder 暂无提供 and is longer than one character. It keeps
									// only the first entry of each field, treating "|" and ","
									// alike. For example, name "A|B" with values "5W-30|SN" gives
									// "A,5W-30,--".
									if (!ProductParameter[i].contains("暂无提供")&& ProductParameter[i].length()>1) {
										itemMap.put("data1", new StringBuilder(
												ProductParameter[i].replace("|", ",").split(",")[0]).append(",").append(
												ProductParameterValues[i].replace("|", ",").split(",")[0]).append(",").append(
												"--").toString());
										// itemString lists the filled keys in a fixed order:
										// data1, data2, data3, data4, price, gongshi. If only
										// data1 and price are filled, it ends as "data1,price".
										if (itemString.length() == 0) {
											itemString = new StringBuilder(itemString).append("data1").toString();
										} else {
											itemString = new StringBuilder(itemString).append(",").append("data1").toString();
										}
									}
									if (!MaintainTiemNameBrandParameterOne[i].contains("暂无提供")&& MaintainTiemNameBrandParameterOne[i].length()>1) {
										itemMap.put("data2", new StringBuilder(
												MaintainTiemNameBrandParameterOne[i].replace("|", ",").split(",")[0]).append(",").append(
												Parameterproduct1[i].replace("|", ",").split(",")[0]).append(",").append("--").toString());
										
										if (itemString.length() == 0) {
											itemString = new StringBuilder(itemString).append("data2").toString();
										} else {
											itemString = new StringBuilder(itemString).append(",").append("data2").toString();
										}
									}
									if (!MaintainTiemNameBrandParameterTwo[i].contains("暂无提供")&& MaintainTiemNameBrandParameterTwo[i].length()>1) {
										itemMap.put("data3", new StringBuilder(
												MaintainTiemNameBrandParameterTwo[i].replace("|", ",").split(",")[0]).append(",").append(
												Parameterproduct2[i].replace("|", ",").split(",")[0]).append(",").append("--").toString());
										if (itemString.length() == 0) {
											itemString = new StringBuilder(itemString).append("data3").toString();
										} else {
											itemString = new StringBuilder(itemString).append(",").append("data3").toString();
										}
										
									}
									if (!MaintainTiemNameBrandParameterThree[i].contains("暂无提供")&& MaintainTiemNameBrandParameterThree[i].length()>1) {
										itemMap.put("data4", new StringBuilder(
												MaintainTiemNameBrandParameterThree[i].replace("|", ",").split(",")[0]).append(",").append(
												Parameterproduct3[i].replace("|", ",").split(",")[0]).append(",").append("中国").toString());
										
										if (itemString.length() == 0) {
											itemString = new StringBuilder(itemString).append("data4").toString();
										} else {
											itemString = new StringBuilder(itemString).append(",").append("data4").toString();
										}
									}
									// Unlike the parameter cells, this check has no length test.
									// The middle column is whatever AppConfig.sumProductOfCounts
									// returns for the price and count strings. The last column is
									// the first entry of CarMaintainPrice.
									if (!MaintainTiemPrice[i].contains("暂无提供")) {
										itemMap.put("price", new StringBuilder("价格,").append(
												AppConfig.sumProductOfCounts(MaintainTiemPrice[i], ProductNumber[i])).append(
												",").append(CarMaintainPrice[i].replace("|", ",").split(",")[0]).toString());
										if (itemString.length() == 0) {
											itemString = new StringBuilder(itemString).append("price").toString();
										} else {
											itemString = new StringBuilder(itemString).append(",").append("price").toString();
										}
									}
									if (!Timeprice[i].contains("暂无提供")) {
									// The labour cell holds the first Timeprice entry followed by
									// "--".
									itemMap.put("gongshi", new StringBuilder("工时,").append(
											Timeprice[i].replace("|", ",").split(",")[0]).append(",--").toString());
									
									if (itemString.length() == 0) {
										itemString = new StringBuilder(itemString).append("gongshi").toString();
									} else {
										itemString = new StringBuilder(itemString).append(",").append("gongshi").toString();
									}
									}
									itemMap.put("item", itemString); // 收集记录有哪些是有值的
									
									// The first fixed name always goes to index 0. The second goes
									// to index 1, and when the list is still empty, add(1) throws
									// IndexOutOfBoundsException and the catch puts it at index 0.
									// Trace: if the second name comes first it lands at 0, and the
									// first name later pushes it to 1.
									if (CYMCarMaintainTiemName[i].equals("发动机机油")){
										items.add(0, itemMap);
									}
								
									else if(CYMCarMaintainTiemName[i].equals("机油滤清器")){
										try {
											items.add(1, itemMap);
											
										} catch (Exception e) {
											
											items.add(0, itemMap);
										}
										
									}
								
									else {
										
										items.add(itemMap);
										
									}
									
								}
								
			}
		// The adapter receives these three nulls as ordinary trailing positions.
		items.add(null);
		items.add(null);
		items.add(null);
		return items;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compare_shop_info);
		SysApplication.getInstance().addActivity(this);
		
		// The size is in pixels of the default display, read with the older Display getters.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		bindViews();
		// build adapter
		adapter = new CompareShopInfoAdapter(this, buildItems());
		// bind adapter
		listView.setAdapter(adapter);
		planImage.setOnClickListener(firstClickListener);
	}
	
	/**
	 * secondClickListener is built but never attached in this class.
	 */
	private View.OnClickListener firstClickListener = new CompareShopInfoBackListener(this);
	
	private View.OnClickListener secondClickListener = new CompareShopInfoPlanListener(this);
}
