/*
 * Lets the user assemble a custom maintenance bundle from goods held in allGoods, where each entry
 * is a string map keyed by fields such as "Groomif", "Number", "GOODSPrice", "GOODSType" and
 * "GOODSParameterId". onCreate binds the views and starts LoadDataTask on a background thread. The
 * toggle button adds or removes a popup with one row per good flagged "1", each with quantity
 * buttons. submit totals those goods and hands the sum to PriceFetchTask. The confirm button then
 * forwards the ids, type names and displayed prices to PackageDetailsActivity when the app setting
 * landing_code is "1", and to PersonInfoActivity otherwise.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.helper.CartHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CustomPackageActivity
 * 自由组合套餐
 */
public class CustomPackageActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this in initViews and used as the Context for intents and toasts.
	 */
	private Context context;

	private String carTypes;
	DemoApplication app;

	RelativeLayout container;
	/**
	 * Root of the popup while it is attached to container, null otherwise; onClick uses this to
	 * decide whether to add or remove it.
	 */
	View popupView;
	private ImageView backButton;
	TextView workTimeText ,  // 工时
			totalPriceText,  // 总价
			confirmButton;   // 确定
	
	private RelativeLayout popupToggle;
	private TextView carTypesText, countText;
	// 当前页面上所有商品的列表
	ListView goodsListView, selectedListView;
	/**
	 * Both adapters are built on this activity's own lists, so refilling those lists in place
	 * changes what the ListViews show.
	 */
	ProductListAdapter goodsAdapter, selectedAdapter;

	LayoutInflater inflater;
	List<Map<String, String>> goodsList;
	ArrayList<String> maintainNames;
	private List<Map<String, String>> engineOilList;
	/**
	 * Two fixed decimals, for example 91.5 becomes "91.50" and 5 becomes "5.00".
	 */
	DecimalFormat pFormat;
	
	String engineOilType = "发动机机油";
	List<Map<String, String>> allGoods;
	String comboType;
	CartHelper cartHelper;
	/**
	 * Hyphen-terminated ids with one entry per unit, for example "7-7-12-".
	 */
	StringBuffer goodsIds;

	/**
	 * 筛选出发动机机油类的商品
	 */
	final List<Map<String, String>> getEngineOilGoods() {
		// Cleared and refilled in place because selectedAdapter holds this same list object.
		engineOilList.clear();
		for (int i = 0; i < allGoods.size(); i++) {
			// Appending "" turns a missing GOODSType into the text "null", so the equals check
			// below never sees null.
			String name = allGoods.get(i).get("GOODSType") + "";
			if (engineOilType.equals(name)) {
				engineOilList.add(allGoods.get(i));
			}
		}
		return engineOilList;
	}


	/**
	 * Must run after setContentView, because findViewById needs the inflated layout and the
	 * adapters need the lists created here.
	 */
	private void initViews() {
		context = this;
		pFormat = new DecimalFormat("##0.00");
		inflater = LayoutInflater.from(this);
		app = (DemoApplication) getApplication();
		
		cartHelper = new CartHelper();
		
		maintainNames = new ArrayList<String>();

		workTimeText = (TextView) findViewById(R.id.customPackage_workTime);
		popupToggle = (RelativeLayout) findViewById(R.id.customPackage_popupToggle);
		container = (RelativeLayout) findViewById(R.id.customPackge_container);
		
		carTypesText = (TextView) findViewById(R.id.customPackage_carTypes);
		countText = (TextView) findViewById(R.id.customPackage_count);
		totalPriceText = (TextView) findViewById(R.id.customPackage_totalPrice);
		confirmButton = (TextView) findViewById(R.id.customPackage_confirm);
		backButton = (ImageView) findViewById(R.id.customPackage_back);
		goodsListView = (ListView) findViewById(R.id.customPackage_goods);
		selectedListView = (ListView) findViewById(R.id.customPackage_selectedGoods);
		
		// The lists are created before the adapters that wrap them below.
		goodsList = new ArrayList<Map<String, String>>();
		allGoods = new ArrayList<Map<String, String>>();
		engineOilList = new ArrayList<Map<String, String>>();
		
		// 初始化适配器显示商品信息
		goodsAdapter = new ProductListAdapter(this,0,goodsList);
		goodsListView.setAdapter(goodsAdapter);
		// 初始化适配器显示所选商品信息
		selectedAdapter = new ProductListAdapter(this,1,engineOilList);
		selectedListView.setAdapter(selectedAdapter);
	}

	
	private void loadData() {
		// 获取商品信息
		new Thread(new LoadDataTask(this)).start();
	}

	/**
	 * Inflates a fresh popup on each call and returns its root so onClick can remove it later.
	 */
	private View showPopup() {
		View view = inflater.inflate(R.layout.popup_bottom_customproducts,null, false);
		View blankView = view.findViewById(R.id.popupCustomProducts_blank);
		RelativeLayout blankLayout = (RelativeLayout) view.findViewById(R.id.popupCustomProducts_parent);
		ImageView closeButton = (ImageView) view.findViewById(R.id.popupCustomProducts_close);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.popupCustomProducts_container);
		TextView nameText,countText, priceText, subButton, plusButton;
		View childView;
		for (int i = 0; i < allGoods.size(); i++) {
			// Only goods whose Groomif is "1" get a row; the same filter decides what submit
			// counts.
			if(!allGoods.get(i).get("Groomif").equals("1"))
			{
				continue;
			}
			childView = inflater.inflate(R.layout.listitem_popup_customproducts,null, false);
			nameText = (TextView) childView.findViewById(R.id.popupCustomProducts_name);
			countText = (TextView) childView.findViewById(R.id.popupCustomProducts_count);
			priceText = (TextView) childView.findViewById(R.id.popupCustomProducts_price);
			subButton = (TextView) childView.findViewById(R.id.popupCustomProducts_decrease);
			plusButton = (TextView) childView.findViewById(R.id.popupCustomProducts_increase);
			// The row shows unit price times quantity, for example 45.5 × 2 gives "￥91.00".
			final double price = Double.parseDouble(allGoods.get(i).get("GOODSPrice"));
			final int count =Integer.parseInt(allGoods.get(i).get("Number"));

			nameText.setText(allGoods.get(i).get("GOODSName"));
			priceText.setText("￥" + pFormat.format(count * price));
			countText.setText(count+"");
			// Both listeners get the allGoods index of this row, the row's count and price views
			// and the unit price; the increase listener also gets the popup's list container and
			// the row itself.
			subButton.setOnClickListener(new DecreaseQuantityListener(this,i, countText, priceText, price));

			plusButton.setOnClickListener(new IncreaseQuantityListener(this,i, countText, priceText, price, container, childView));

			container.addView(childView);
		}
		// One listener handles all three close targets.
		PopupDismissListener dismissListener = new PopupDismissListener(this,view);
		blankLayout.setOnClickListener(dismissListener);
		blankView.setOnClickListener(dismissListener);
		closeButton.setOnClickListener(dismissListener);
		
		// The popup fills the outer container above the bottom bar; it is added to the container
		// field, not to the local LinearLayout of the same name.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ABOVE, R.id.maincustom_ll_check);
		this.container.addView(view, params);
		return view;

		
	}

	/**
	 * 统计所选商品并获取总价
	 */
	final void submit() {
		// Confirm is disabled while the texts hold placeholders, because onClick parses these
		// texts as numbers.
		totalPriceText.setText("总价:正在获取...");
		workTimeText.setText("工时:正在获取...");
		confirmButton.setClickable(false);
		int count = 0;
		double price = 0;
		StringBuffer sb = new StringBuffer();
		// goodsIds is rebuilt on every submit; the confirm handler reads it, and it stays null
		// until the first submit.
		goodsIds = new StringBuffer();
		maintainNames.clear();
		for (int i = 0; i < allGoods.size(); i++) {
			double tprice = Double.parseDouble(allGoods.get(i).get("GOODSPrice"));
			int tcount = Integer.parseInt(allGoods.get(i).get("Number"));
			if(!allGoods.get(i).get("Groomif").equals("1"))
			{
				continue;
			}
			// The selected types are joined with no separator, repeats included, for example
			// "发动机机油机油滤清器".
			sb.append(allGoods.get(i).get("GOODSType"));
			if (!maintainNames.contains(allGoods.get(i).get("GOODSType"))) {
				maintainNames.add(allGoods.get(i).get("GOODSType"));
			}
			count++;
			// Each id is written once per unit, so id 7 with Number 3 gives "7-7-7-".
			int num = tcount;
			for (; num > 0; num--) {
				goodsIds.append(allGoods.get(i).get("GOODSParameterId") + "-");
			}
			// For example, 2 × 45.5 plus 1 × 30 gives 121.0.
			price += tprice * tcount;
		}
		new Thread(new PriceFetchTask(this, price, sb)).start();
		// Counts selected goods entries, not units.
		countText.setText(count + "");
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customPackage_back:
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			break;
		case R.id.customPackage_popupToggle:
			if (popupView != null) {
				container.removeView(popupView);
				popupView = null;
			} else {
				popupView = showPopup();
			}
			break;
		case R.id.customPackage_confirm:
			// Rejects both a submit that has never run and a selection with no goods.
			if (goodsIds == null || goodsIds.toString().length() == 0) {
				Toast.makeText(this, "亲，您没有选择任何产品！", Toast.LENGTH_LONG).show();
			} else {
				if("1".equals(app.settings.get("landing_code"))){
				Intent orderIntent = new Intent(context, PackageDetailsActivity.class);
				
				orderIntent.putExtra("remarks", "");
				orderIntent.putExtra("orderNumb", 1); // 商品数量
				orderIntent.putExtra("GOODSParameterListId", goodsIds.toString());
				orderIntent.putStringArrayListExtra("CYMCarMaintainTiemName", maintainNames);
				// Strips the "总价:￥" and "工时:￥" prefixes and parses the rest; this works only once
				// the price texts hold that prefix followed by a number.
				orderIntent.putExtra("CheYiMa_Price", Double.parseDouble(totalPriceText.getText().toString().replace("总价:￥", "")));
				orderIntent.putExtra("TimePrice", Double.parseDouble(workTimeText.getText().toString().replace("工时:￥", "")));
				orderIntent.putExtra("myActivity", "ProductChooseActivity");
				orderIntent.putExtra("CheBaoCarCompositeId", getIntent().getStringExtra("CheBaoCarCompositeId"));
				orderIntent.putExtra("CheBaoCarLineId", getIntent().getStringExtra("CheBaoCarLineId"));
				// Puts the car type text in as a CharSequence extra, not as a String.
				orderIntent.putExtra("mCarTypes", carTypesText.getText());
				orderIntent.putExtra("plan_name",  carTypesText.getText()+"自由组合套餐");
				
				orderIntent.putExtra("ComboType", comboType);
				startActivity(orderIntent);
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
				
				}else{
					Intent intent = new Intent(context,PersonInfoActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
					Toast.makeText(context, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
				}
				
			}
			break;
		}
	}

	String compositeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_custom_combo);
		initViews();
		// The activity is stored in the app cache under this key and the entry is cleared in
		// onDestroy.
		app.cache.put("CustomPackageActivity", this);
		Intent intent = getIntent();
		carTypes = intent.getStringExtra("mCarTypes");
		compositeId = intent.getStringExtra("CheBaoCarCompositeId");
		loadData();
		this.carTypesText.setText(carTypes);
		this.backButton.setOnClickListener(this);
		this.popupToggle.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception while clearing the cache entry is ignored.
		try {
			app.cache.put("CustomPackageActivity", null);
		} catch (Exception e) {
		}
	}
}
