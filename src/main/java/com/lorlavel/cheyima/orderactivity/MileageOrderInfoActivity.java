/*
 * Shows the order summary for a chosen maintenance plan: the item tags, one expandable row per
 * good, the price figures and a list of nearby merchants. onCreate reads the plan from intent
 * extras, including the hyphen-separated id list, the labour price, the car type and the item
 * names. It then starts LoadMerchantsTask and PriceLoadTask on background threads. showGoods turns
 * a goods JSON array into rows and adds each good's unit price times its count in the id list to
 * totalPrice. parseMerchants and createMerchantView turn merchant JSON into rows. The activity is
 * registered with SysApplication and stored in app.cache under "CheYiMaPriceActivity", and that
 * cache entry is cleared in onDestroy.
 */
package com.lorlavel.cheyima.orderactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.b.a.a_2;
import com.b.a.a.c_2;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MileageOrderInfoActivity extends Activity {

	/**
	 * Read in onCreate from the default display.
	 */
	int screenWidth,screenHeight;
	
	private Context context;
	private ImageView backButton;
	private TextView priceText,priceHighText, priceLowText,timePriceText;
	DemoApplication app;
	private LinearLayout goodsContainer;
	// 商家列表
	LinearLayout listContainer;
	
	private LinearLayout tagRowOne, tagRowTwo,tagRowThree, header;
	private TextView gsText;
	Intent intent;
	private String carTypes;
	/**
	 * These defaults are overwritten in onCreate by intent extras, and they become null when an
	 * extra is absent.
	 */
	String carLineId = "1";
	String compositeId = "1";
	String remarks = "";
	String planName;
	// 套餐的总价
	double totalPrice = 0;
	// 工时的费用
	private double timePrice = 0;
	
	// 商品参数的列表
	String goodsParameterList = "";
	// 商品的默认价格
	String defaultPrice = "0";
	String activityName = "";

	/**
	 * Created at field initialisation with this activity and attached to the back button in
	 * onCreate.
	 */
	private View.OnClickListener backClickListener = new CloseActivityListener(this);

	// 商品所有参数的名称及值的键
	String[] parameterKeys = { "GOODSParameterOne,GOODSParameterOneValues",
			"GOODSParameterTow,GOODSParameterTowValues",
			"GOODSParameterThree,GOODSParameterThreeValues",
			"GOODSParameterFour,GOODSParameterFourValues",
			"GOODSParameterFive,GOODSParameterFiveValues",
			"GOODSParameterSix,GOODSParameterSixValues",
			"GOODSParameterSeven,GOODSParameterSevenValues",
			"GOODSParameterEight,GOODSParameterEightValues",
			"GOODSParameterNine,GOODSParameterNineValues",
			"GOODSParameterTen,GOODSParameterTenValues" };

	/**
	 * Builds one merchant row from a map made by parseMerchants; the price view is hidden because
	 * parseMerchants always stores "0".
	 */
	View createMerchantView(Map<String, String> map) {

		View view = LayoutInflater.from(this).inflate(R.layout.list_item_orderinfo_merchant, null, false);

		TextView select = (TextView) view.findViewById(R.id.orderInfoMerchant_select);
		TextView mapText = (TextView) view.findViewById(R.id.orderInfoMerchant_map);
		TextView nameText  = (TextView) view.findViewById(R.id.orderInfoMerchant_name);
		TextView addressText = (TextView) view.findViewById(R.id.orderInfoMerchant_address);
		TextView distanceText = (TextView) view.findViewById(R.id.orderInfoMerchant_distance);
		TextView priceText= (TextView) view.findViewById(R.id.orderInfoMerchant_price);
		RatingBar levelBar = (RatingBar) view.findViewById(R.id.orderInfoMerchant_level);
		ImageView logoImageView  = (ImageView) view.findViewById(R.id.orderInfoMerchant_logo);
		
		nameText.setText(map.get("business_name"));
		addressText.setText(map.get("address"));
		priceText.setText(map.get("price"));
		priceText.setVisibility(View.INVISIBLE);
		
		// "XYRckoncs" is read as a number and truncated to whole metres; a merchant without it
		// stores the text "null" and shows no distance.
		try {
			int distance = (int) Double.parseDouble(map.get("XYRckoncs"));
			if (distance >= 1000) {
				// Whole metres are divided by 10 with integer division and then by 100.0, so
				// 1234.7 becomes 1234, then 123, then "1.23km"; 850 shows as "850m".
				double result = distance / 10 / 100.0d;
				distanceText.setText(result + "km");
			} else {
				distanceText.setText(distance + "m");
			}
		} catch (NumberFormatException e) {
			distanceText.setText("");
		}
		
		levelBar.setRating((float)Double.parseDouble(map.get("CYMMerchantLevel")));
		String brand = map.get("CarBrankImage");
		// The image URL is the configured goods image base followed by the CarBrankImage value.
		String url = AppConfig.goodsImageUrl + brand;
		a_2 imageLoader = new a_2(this, AppConfig.pictureDir);

		c_2 options = new c_2();
		options.a(getResources().getDrawable(R.drawable.img_null));

		imageLoader.a(logoImageView, url, options);
		
		Drawable drawable1 = getResources().getDrawable(R.drawable.img_map_selected);
		Drawable drawable2 = getResources().getDrawable(R.drawable.img_select);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		
		// The map button gets its own listener; the select button and the whole row share one
		// listener built on the same map.
		mapText.setOnClickListener(new NavigateMerchantListener(this, map));
		View.OnClickListener listener = new MerchantClickListener(this, map);
		
		select.setOnClickListener(listener);
		select.setOnTouchListener(new PriceButtonTouchListener(this, select));
		mapText.setOnTouchListener(new PriceTabTouchListener(this, mapText));
		
		view.setOnClickListener(listener);
		return view;
	}
	
	/**
	 * Reads the "CYMMerchant" array; obj.get throws JSONException for a missing key, which is
	 * caught, so the list keeps only the merchants parsed before the failure.
	 */
	List<Map<String, String>> parseMerchants(String json) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("CYMMerchant");
			for (int i = 0; i < array.length(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				JSONObject obj = array.getJSONObject(i);
				// Appending "" turns a JSON null into the text "null".
				map.put("CYMMerchantId", obj.get("CYMMerchantId") + "");
				map.put("img_small", obj.get("img_small") + "");
				map.put("CarBrankImage", obj.get("CarBrankImage") + "");
				
				map.put("X", obj.get("X") + "");
				map.put("Y", obj.get("Y") + "");
				
				map.put("business_name", obj.get("business_name") + "");
				map.put("address", obj.get("address") + "");
				// price
				map.put("price", "0");
				
				map.put("CYMMerchantLevel", obj.get("CYMMerchantLevel") + "");
				map.put("XYRckoncs", obj.get("XYRckoncs") + "");
				map.put("Merchant4SOrRepair", obj.get("Merchant4SOrRepair") + "");
				map.put("CYMChebrandName", obj.get("CYMChebrandName") + "");
				
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Find views.
	 */
	private void initViews() {
		app = (DemoApplication) getApplication();
		intent = getIntent();
		context = this;
		
		header = (LinearLayout) findViewById(R.id.orderInfo_ll_header);
		tagRowOne = (LinearLayout) findViewById(R.id.order_ll_serve_1);
		tagRowTwo = (LinearLayout) findViewById(R.id.order_ll_serve_2);
		tagRowThree= (LinearLayout) findViewById(R.id.order_ll_serve_3);
		gsText = (TextView) findViewById(R.id.tv_order);
		// merchant list
		listContainer =(LinearLayout) findViewById(R.id.orderInfo_ll_orderList);
		priceText = (TextView) findViewById(R.id.orderInfo_price);
		//价格的区间选值
		priceHighText = (TextView) findViewById(R.id.orderInfo_priceHigh);
		priceLowText = (TextView) findViewById(R.id.orderInfo_priceLow);

		timePriceText = (TextView) findViewById(R.id.orderInfo_timePrice);
		backButton = (ImageView) findViewById(R.id.orderInfo_back);
		goodsContainer = (LinearLayout) findViewById(R.id.orderInfo_ll_serve);
	}

	private void loadData() {
		new Thread(new LoadMerchantsTask(this)).start();
	}

	/**
	 * Show goods.
	 * 
	 * @param json
	 *            the json.
	 */
	final void showGoods(String json) {
		List<Map<String, String>> list = parseGoods(json);
		for (int i = 0; i < list.size(); i++) {
			// For example, a price of 45.5 whose id appears twice in goodsParameterList adds 91.0
			// to totalPrice.
			Double price = Double.parseDouble((String) list.get(i).get("GOODSPrice"));
			// 该商品在参数列表中出现的次数
			int number = countParameter((String) list.get(i).get("GOODSParameterId"));
			totalPrice += price * number;

			// 页面显示商品信息对象
			String title = "名称：" + (String) list.get(i).get("GOODSName");
			String detail = "名称：" + (String) list.get(i).get("GOODSName");
			// Adds a "name：value" line for each parameter pair where both parts are non-empty,
			// except pairs whose name is "L", "个" or "产品关联".
			for (int p = 0; p < parameterKeys.length; p++) {
				String[] pKey = parameterKeys[p].split(",");
				if (((list.get(i).get(pKey[0]) != null && ((String)list.get(i).get(pKey[0])).length() != 0) && (list.get(i).get(pKey[1]) != null && ((String)list.get(i).get(pKey[1])).length() != 0))) {
					if (((String) list.get(i).get(pKey[0])).equals("L")) {
						continue;
					}
					if (((String) list.get(i).get(pKey[0])).equals("个")) {
						continue;
					}
					
					if (((String) list.get(i).get(pKey[0])).equals("产品关联")) {
						continue;
					}
				
					detail += ("\n" + (String) list.get(i).get(pKey[0]) + "："	+ (String) list.get(i).get(pKey[1]));
				}
			}
			
			// Both texts end with the same price lines; the line total is unit price times count,
			// for example 45.5 and 2 give 91.0.
			title = title + "\n单价：￥" + price + "\n数量：" + number + "\n总价：￥" + price * number;
			detail = detail + "\n单价：￥" + price + "\n数量：" + number + "\n总价：￥" + price * number;

			/*
			 *商品信息视图 
			 */
			View layout = LayoutInflater.from(this).inflate(R.layout.listitem_plan_content_child,null, false);
			TextView titleText = (TextView) layout .findViewById(R.id.listItemPlanContent_child_name);
			TextView titleText1 = (TextView) layout .findViewById(R.id.listItemPlanContent_child_info);
			TextView detailText = (TextView) layout .findViewById(R.id.listItemPlanContent_child_detail);
			
			ImageView arrowView = (ImageView) layout .findViewById(R.id.listItemPlanContent_child_arrow);

			// The eighth parameter value is used as the row label, and it is also the text
			// compared with "发动机机油" below.
			titleText.setText((CharSequence) list.get(i).get("GOODSParameterEightValues"));
			titleText1.setText(title);
			detailText.setText(detail);
			// A good named "工时" gets no row but has already been added to totalPrice.
			if(!((String) list.get(i).get("GOODSName")).equals("工时")){
				if(titleText.getText().toString().equals("发动机机油")){
					// Engine oil rows are inserted at index 0, so they sit above the other rows,
					// with the most recent oil row on top.
					goodsContainer.addView(layout, 0);
				}else{
					goodsContainer.addView( layout);
				}
			}
			// One listener handles clicks on all three texts and gets the detail text, the summary
			// text and the arrow.
			ToggleVisibilityClickListener goodsClickListener = new ToggleVisibilityClickListener(	this, detailText, titleText1, arrowView);
			
			titleText.setOnClickListener(goodsClickListener);
			titleText1.setOnClickListener(goodsClickListener);
			detailText.setOnClickListener(goodsClickListener);
		}

		// The high and low figures are 1.5 and 0.5 times the total, so 100 shows as "￥150.0" and
		// "￥50.0".
		priceText.setText("￥" + totalPrice);
		priceHighText.setText("￥" + totalPrice * 1.5);
		priceLowText.setText("￥" + totalPrice * 0.5);
		timePriceText.setText("￥" + timePrice);

	}

	/**
	 * Parse goods.
	 * 
	 * @param json
	 *            the json.
	 * @return the list of goods.
	 */
	private List<Map<String, String>> parseGoods(String json) {
		// Expects a top-level JSON array of goods.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(json);
			List<String> goodsIds = new ArrayList<String>(); //已经获取的商品Id
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				String[] keys = { "GOODSParameterId", "GOODSName", "GOODSMakeSite","GOODSPrice","GOODSNumber","GOODSParameterOne", "GOODSParameterOneValues",
						"GOODSParameterTow", "GOODSParameterTowValues","GOODSParameterThree" , "GOODSParameterThreeValues",
						"GOODSParameterFour", "GOODSParameterFourValues","GOODSParameterFive" , "GOODSParameterFiveValues",
						"GOODSParameterSix" , "GOODSParameterSixValues" , "GOODSParameterSeven" , "GOODSParameterSevenValues",
						"GOODSParameterEight" , "GOODSParameterEightValues" ,"GOODSParameterNine" ,"GOODSParameterNineValues",
						"GOODSParameterTen" , "GOODSParameterTenValues" };
				// getString throws JSONException when a key is missing; the catch below then
				// returns only the goods parsed before that entry.
				for (int j = 0; j < keys.length; j++) {
					if (obj.getString(keys[j]) != null) {
						map.put(keys[j], obj.getString(keys[j]));
					}
				}
				// Each good gets "ProductTimeprice" set to "0".
				map.put("ProductTimeprice", "0");
				// 按 GOODSParameterId 去重
				if (!goodsIds.contains(obj.getString("GOODSParameterId"))) {
					goodsIds.add(obj.getString("GOODSParameterId"));
					list.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}

	@SuppressLint("HandlerLeak")
	private void loadPrices() {
		// The handler and the task are built on the calling thread, and the task receives the
		// handler.
		PriceHandler priceHandler = new PriceHandler(this);
		new Thread(new PriceLoadTask(this, priceHandler)).start();
	}

	/**
	 * GOODS中的个数进行统计
	 * @param source GOODSParameterId
	 * @return int
	 */
	private int countParameter(String source) {
		// Counts the entries equal to the id, e.g. "7-7-7-" with "7" gives 3 and "7-17-" gives 1.
		int count = 0;
		for (String id : goodsParameterList.split("-")) {
			if (id.equals(source)) count++;
		}
		return count;
	}

	/**
	 *  当Activity被创建的时候.
	 *  onCreate()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, and initViews must come after it so its findViewById
		// calls find the views.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_make_order);
		SysApplication.getInstance().addActivity(this);
		initViews();

		app.cache.put("CheYiMaPriceActivity", this);
		backButton.setOnClickListener(backClickListener);
	
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// showGoods reads goodsParameterList, and it writes timePrice into the labour price text,
		// so both are set here before the two background tasks start.
		activityName = intent.getStringExtra("Activity");
		
		
		carLineId = intent.getStringExtra("CheBaoCarLineId");
		compositeId = intent.getStringExtra("CheBaoCarCompositeId");
		
		// 套餐的ID类别
		goodsParameterList = intent.getStringExtra("GOODSParameterListId");
		// 套餐中的工时
		timePrice = intent.getDoubleExtra("TimePrice", 0);
		carTypes = intent.getStringExtra("mCarTypes");
		planName = intent.getStringExtra("plan_name");
		
		// Falls back to "您好" when no car type was passed.
		gsText.setText((carTypes == null ? "您好" : carTypes) + "，您选择的项目：");

		

		loadData();
		loadPrices();

		
		// The item names come from the intent; when the extra is absent no tags are shown.
		ArrayList<String> maintainNames = intent.getStringArrayListExtra("CYMCarMaintainTiemName");
		
		if (maintainNames != null) {
			for (int i = 0; i < maintainNames.size(); i++) {
				TextView label = new TextView(this);
				label.setBackgroundColor(Color.parseColor("#78CCE8"));
				label.setTextColor(Color.parseColor("#ffffff"));
				
				label.setPadding(10, 5, 10, 5);
				label.setTextSize(12);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 0, 0);
					label.setLayoutParams(params);
					label.setText(maintainNames.get(i));
					// 每行最多显示四个项目
					if (i < 4) {
						tagRowOne.addView(label);
					} else if (i < 8) {
						tagRowTwo.addView(label);
					} else if (i < 12) {
						tagRowThree.addView(label);
					}
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the cache entry stored in onCreate.
		app.cache.put("CheYiMaPriceActivity", null);
	}
}
