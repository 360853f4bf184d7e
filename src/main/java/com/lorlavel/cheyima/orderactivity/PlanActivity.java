/*
 * Shows the order details for a chosen maintenance plan and derives its price, service fee,
 * marked-up total and profit. onCreate binds the views, reads the plan and shop from the launching
 * Intent, then fills the item list one of two ways. When the Intent carries
 * CYMMerchantCPCYMComBoKEY, it takes the fee from the Intent and renders goods parsed from the
 * plan_date JSON. Otherwise, if CompareShopInfo is cached, it renders the selected comparison
 * items and computes fee, total and profit itself. Item prices accumulate in the shared price
 * field, which the fee tiers and the final text both read, and the activity keeps itself in
 * app.cache under PlanActivity until onDestroy replaces that entry with null.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class PlanActivity extends Activity {

	private ImageView backImage;// 返回
	private ImageView shareImage;// 分享

	private ImageView editImage;// -

	private TextView planNameText;
	TextView priceText;
	TextView totalText;
	TextView profitText;// 利润
	TextView feeText;
	TextView detailText;
	TextView confirmText;
	String planName;
	private Button submitButton;// 提交

	private LinearLayout itemContainer;

	DemoApplication app;
	/**
	 * Starts from the CheYiMa_Price extra, and buildCompareItems adds each rendered sub-product's
	 * price times its quantity, so running that method a second time would add every item again.
	 */
	double price = 0;// 原价
	/**
	 * Set only by buildCompareItems, as (price + serviceFee) * 1.5, or 0 when price is below 0.5;
	 * the combo path never sets it.
	 */
	private double totalWithMarkup = 0;// 总价格
	private double markupProfit = 0;// 利润
	/**
	 * Holds the TimePrice extra on the combo path, or the tiered value from calculateServiceFee on
	 * the compare path; it stays 0 when neither path runs.
	 */
	double serviceFee = 0;// 手续费
	String merchantId;// 门店ID
	String merchantName;
	int quantity = 1;// 数量
	String remark = "";// 备注
	/**
	 * Item names appended with no separator, once per rendered sub-product; calculateServiceFee
	 * strips the engine oil and oil filter names from it to detect any other item.
	 */
	private String itemNames = "";// 保养项目列表
	String merchantComboId; 
	/**
	 * A non-null value selects both the combo rendering and the combo totals in onCreate.
	 */
	String cpcComboKey; 
	String goodsParameterListId; // 套餐ID
	String activityName = ""; // 活动名称
	String myActivity= "";
	String shopAddr;

	Intent intent;

	// ---------------------------------------根据对应的parameter取得value
	String[] zuheStr = { "GOODSParameterOne,GOODSParameterOneValues",
			"GOODSParameterTow,GOODSParameterTowValues",
			"GOODSParameterThree,GOODSParameterThreeValues",
			"GOODSParameterFour,GOODSParameterFourValues",
			"GOODSParameterFive,GOODSParameterFiveValues",
			"GOODSParameterSix,GOODSParameterSixValues",
			"GOODSParameterSeven,GOODSParameterSevenValues",
			"GOODSParameterEight,GOODSParameterEightValues",
			"GOODSParameterNine,GOODSParameterNineValues",
			"GOODSParameterTen,GOODSParameterTenValues", };

	/**
	 * All five listeners receive this activity; onCreate attaches this one to editImage and the
	 * others to shareImage, backImage, submitButton and confirmText.
	 */
	private View.OnClickListener editListener = new PlanQuantityDecreaseListener(this);

	private View.OnClickListener shareListener = new PlanQuantityIncreaseListener(this);

	private View.OnClickListener backListener = new PlanCloseListener(this);

	private View.OnClickListener submitListener = new PlanOrderClickListener(this);

	private View.OnClickListener confirmListener = new PlanRemarkEditListener(this);


	/**
	 * Picks a base fee from the price tier, then adds 30 when the names still hold more than two
	 * characters after commas, dashes and the engine oil and oil filter names are removed. It
	 * writes the matching maintenance type into app.settings under BaoYangType, and it both
	 * assigns the serviceFee field and returns it. Example: price 300 with only oil and filter
	 * gives 80, any third item makes it 110, and price 0.3 gives 0.
	 */
	private double calculateServiceFee(String itemNamesText) {
		if (price < 200) {
			serviceFee = 50;
		} else if (price < 500) {
			serviceFee = 80;
		} else if (price < 800) {
			serviceFee = 100;
		} else {
			serviceFee = 120;
		}

		// The default type is written first, so a screen with only oil and filter overwrites a
		// type left in the shared settings by an earlier call.
		app.settings.put("BaoYangType", "小保养");
		if (itemNamesText.replace(",", "").replace("-", "").replace("发动机机油", "").replace("机油滤清器", "").length() > 2) {
			serviceFee += 30;
			app.settings.put("BaoYangType", "大保养");
		}
		// Prices below 0.5 count as free, so the fee drops to zero, including the extra 30; the
		// type label set above is kept.
		if (price < 0.5) {
			serviceFee = 0;
		}
		return serviceFee;
	}


	/**
	 * Must run before anything touches app, since app is assigned here; onCreate calls it right
	 * after setContentView so the ids resolve against orderdetails_activity.
	 */
	private void bindViews() {
		app = (DemoApplication) getApplication();
		planNameText = (TextView) findViewById(R.id.orderdetails_title);
		priceText = (TextView) findViewById(R.id.orderdetails_price);
		totalText = (TextView) findViewById(R.id.orderdetails_sum);
		profitText = (TextView) findViewById(R.id.orderdetails_profit);
		feeText = (TextView) findViewById(R.id.orderdetails_servicefee);
		detailText = (TextView) findViewById(R.id.orderdetails_mydetails);
		confirmText = (TextView) findViewById(R.id.orderdetails_confirm);
		backImage = (ImageView) findViewById(R.id.back_textview);
		shareImage = (ImageView) findViewById(R.id.orderdetails_share);
		editImage = (ImageView) findViewById(R.id.orderdetails_edit);
		submitButton = (Button) findViewById(R.id.my_bt_submit);
		itemContainer = (LinearLayout) findViewById(R.id.orderdetails_itemslayout);
	}

	/**
	 * Built-in comparison data used when no CompareShopInfo is cached; each array is indexed by
	 * item position, and the arrays line up across keys.
	 */
	private Map<String, Object> buildCompareShopInfo() {
		Map<String, Object> shopInfo = new HashMap<String, Object>();
		shopInfo.put("CarLineId", "821");
		String[] maintain = { "发动机机油", "机油滤清器" };
		shopInfo.put("CYMCarMaintainTiemName", maintain);
		String[] cost = { "400", "135" };
		shopInfo.put("CarMaintainPrice", cost);
		String[] stringM = { "1", "1" };
		shopInfo.put("stringMileage", stringM);
		String[] convenience = { "壳牌(Shell)【超凡灰喜力】全合成机油 5W-40 SN级(1L装) 中文版", "曼.胡默尔(MANN)机油滤清器 W712/90" };
		shopInfo.put("MaintainTiemNameBrand", convenience);
		String[] price = { "98", "62" };
		shopInfo.put("MaintainTiemPrice", price);

		String[] timeprice = { "0", "0" };

		shopInfo.put("Timeprice", timeprice);
		String[] ProductParameter = { "汽油机油等级", "产地" };
		shopInfo.put("ProductParameter", ProductParameter);

		String[] ProductParameterValues = { "SM级", "德国" };
		shopInfo.put("ProductParameterValues", ProductParameterValues);
		String[] ProductParameterOne1 = { "粘度", "安装类别" };
		shopInfo.put("ProductParameterOne", ProductParameterOne1);
		String[] ProductParameterValuesOne1 = { "5W-40", "螺纹扭转式" };
		shopInfo.put("ProductParameterValuesOne", ProductParameterValuesOne1);
		String[] ProductParameterTow2 = { "容量", "" };
		shopInfo.put("ProductParameterTow", ProductParameterTow2);
		String[] ProductParameterValuesTow2 = { "1L", "" };
		shopInfo.put("ProductParameterValuesTow", ProductParameterValuesTow2);
		String[] ProductParameterThree3 = { "产地", "" };
		shopInfo.put("ProductParameterThree", ProductParameterThree3);
		String[] ProductParameterValuesThree3 = { "中国", "" };
		shopInfo.put("ProductParameterValuesThree", ProductParameterValuesThree3);
		return shopInfo;
	}



	/**
	 * For each comparison item that is named in isChoosedItem and whose stringMileage is "1",
	 * splits its fields on '|' or ',' into sub-products sharing index ii. Each sub-product gets a
	 * description, adds price times quantity to price, and gets a title and detail view in
	 * itemContainer. Afterwards it sets serviceFee, totalWithMarkup and markupProfit from the
	 * summed price and returns the descriptions.
	 */
	private ArrayList<String> buildCompareItems() {
		Map<String, Object> shopInfo = (Map<String, Object>) app.cache.get("CompareShopInfo");
		if (shopInfo == null) {
			shopInfo = buildCompareShopInfo();
		}
		String[] ItemNameCompare = (String[]) shopInfo.get("CYMCarMaintainTiemName");
		String[] Price = (String[]) shopInfo.get("CarMaintainPrice");
		String[] StringMileage = (String[]) shopInfo.get("stringMileage");
		String[] CheBaoCarCompositeId = (String[]) shopInfo.get("CheBaoCarCompositeId");
		String[] CYMCarMaintainTiemId = (String[]) shopInfo.get("CYMCarMaintainTiemId");
		String[] GOODSParameterIdArray = (String[]) shopInfo.get("GOODSParameterId");
		String[] ProductNumbCompare = (String[]) shopInfo.get("ProductNumber");
		String[] MaintainTiemNameBrands = (String[]) shopInfo.get("MaintainTiemNameBrand");
		String[] Prices = (String[]) shopInfo.get("MaintainTiemPrice");
		String[] Timeprices = (String[]) shopInfo.get("Timeprice");
		String[] CheBaotoolSencondary = (String[]) shopInfo.get("ProductParameter");
		String[] CheBaotoolSencondarys = (String[]) shopInfo.get("ProductParameterValues");
		String[] CheBaotoolOne = (String[]) shopInfo.get("ProductParameterOne");
		String[] CheBaotoolOnes = (String[]) shopInfo.get("ProductParameterValuesOne");
		String[] CheBaotoolTow = (String[]) shopInfo.get("ProductParameterTow");
		String[] CheBaotoolTows = (String[]) shopInfo.get("ProductParameterValuesTow");
		String[] CheBaotoolThree = (String[]) shopInfo.get("ProductParameterThree");
		String[] CheBaotoolThrees = (String[]) shopInfo.get("ProductParameterValuesThree");
		// set once the engine oil views have been placed at the top
		boolean hasOil = false;
		ArrayList<String> list = new ArrayList<String>();
		// Dashes and commas both separate selections, so "A-B,C" yields A, B and C.
		String[] itemsName = app.settings.get("isChoosedItem").replace("-", ",").split(",");
		boolean isChosen = false;
		for (int i = 0; i < ItemNameCompare.length; i++) {
			for (int j = 0; j < itemsName.length; j++) {
				// isChosen is reset for each name, and the loop breaks on a match, so afterwards
				// it is true only if some selected name equals this item's name.
				isChosen = false;
				if (ItemNameCompare[i].equals(itemsName[j])) {
					isChosen = true;
					break;
				}
			}

			// A stringMileage value other than "1" leaves the item out even when it is selected.
			if (isChosen && StringMileage[i].equals("1")) {

				CheBaoCarCompositeId[i].replace("|", ",").split(",");
				CYMCarMaintainTiemId[i].replace("|", ",").split(",");
				GOODSParameterIdArray[i].replace("|", ",").split(",");
				// The fields are read by the same index ii, so each must split into at least as
				// many parts as the brand names, or the lookups throw
				// ArrayIndexOutOfBoundsException.
				String[] CheBaoCarPrice = MaintainTiemNameBrands[i].replace("|", ",").split(",");
				String[] CheBaoMileage3 = Prices[i].replace("|", ",").split(",");
				Timeprices[i].replace("|", ",").split(",");
				String[] CheBaotool = ProductNumbCompare[i].replace("|", ",").split(",");
				String[] CheBaotoolTwo = CheBaotoolSencondary[i].replace("|", ",").split(",");
				String[] CheBaoTowTow=CheBaotoolSencondarys[i].replace("|", ",").split(",");
				String[] toolOne = CheBaotoolOne[i].replace("|", ",").split(",");
				String[] oneOneOne=CheBaotoolOnes[i].replace("|", ",").split(",");
				String[] toolTow = CheBaotoolTow[i].replace("|", ",").split(",");
				String[] twoTwoTwo=CheBaotoolTows[i].replace("|", ",").split(",");
				String[] toolThree = CheBaotoolThree[i].replace("|", ",").split(",");
				String[] threeThreeThree=CheBaotoolThrees[i].replace("|", ",").split(",");
				
				for (int ii = 0; ii < CheBaoCarPrice.length; ii++) {
					// Quantity and unit price must be whole numbers; Integer.parseInt throws
					// NumberFormatException on a value such as "98.5".
					int num = Integer.parseInt(CheBaotool[ii]);
					// A unit price of -1 is shown and summed as 0.
					if (CheBaoMileage3[ii].equals("-1")) {
						CheBaoMileage3[ii] = "0";
					}
					int unitPrice = Integer.parseInt(CheBaoMileage3[ii]);
					String text = "名称：" + CheBaoCarPrice[ii];
					if(CheBaotoolTwo.length!=0){
						// Parameter names that are empty or contain the not-provided marker are
						// skipped; each other name adds a "name：value" line below the name label
						// that text starts with.
						if (CheBaotoolTwo[ii].contains("暂无提供") || CheBaotoolTwo[ii].equals("")) {
						}else{
							if (text.length() == 0) {
								text = text + CheBaotoolTwo[ii] + "：" + CheBaoTowTow[ii];
							} else {
								text = text + "\n" + CheBaotoolTwo[ii]  + "："  + CheBaoTowTow[ii];
							}
						}
					}
					if(toolOne.length!=0){
						if (toolOne[ii].contains("暂无提供") || toolOne[ii].equals("")) {
						}else{
							if (text.length() == 0) {
								text = text + toolOne[ii] + "：" + oneOneOne[ii];
							} else {
								text = text + "\n" + toolOne[ii] + "：" + oneOneOne[ii];
							}
						}
					}
	
					if(toolTow.length!=0){
						if (toolTow[ii].contains("暂无提供") || toolTow[ii].equals("")) {
						}else{
							if (text.length() == 0) {
								text = text + toolTow[ii] + "：" + twoTwoTwo[ii];
							} else {
								text = text + "\n" + toolTow[ii] + "：" + twoTwoTwo[ii];
							}
						}
					}
					
					if(toolThree.length!=0){
						if (toolThree[ii].contains("暂无提供") || toolThree[ii].equals("")) {
						}else{
							if (text.length() == 0) {
								text = text + toolThree[ii] + "：" + threeThreeThree[ii];
							} else {
								text = text + "\n" + toolThree[ii] + "：" + threeThreeThree[ii];
							}
						}
					}
					
					// Example: unit price 98 and quantity 2 append the unit price 98, quantity 2
					// and line total 196.
					text = text + "\n单价：￥" + unitPrice + "\n数量：" + num + "\n总价：￥" + (unitPrice * num);

					list.add(text);
					// price grows by the AppConfig.sumValues result of the raw price string times
					// quantity, not by the parsed unitPrice.
					price += Double.parseDouble("" + AppConfig.sumValues(CheBaoMileage3[ii])) * num;

					TextView orderdetail_title = new TextView(this);
					orderdetail_title.setTextColor(Color.parseColor("#000000"));
					orderdetail_title.setTextSize(15);
					orderdetail_title.setPadding(0, 15, 0, 5);
					orderdetail_title.setText(ItemNameCompare[i]);

					TextView orderdetail_mydetails = new TextView(this);
					orderdetail_mydetails.setTextColor(Color.parseColor("#262626"));
					orderdetail_mydetails.setText(text);
					// An item with two sub-products contributes its name twice.
					itemNames += ItemNameCompare[i];
					// Engine oil views go to positions 0 and 1, and the oil filter to 2 and 3 once
					// oil is placed, or to 0 and 1 before that. A later oil item then inserts
					// ahead of the filter, so oil stays first and the filter second either way,
					// and other items are appended.
					if (orderdetail_title.getText().toString().equals("发动机机油")) {
						itemContainer.addView(orderdetail_title, 0);
						itemContainer.addView(orderdetail_mydetails, 1);
						hasOil = true;
					} else {
						if (orderdetail_title.getText().toString().equals("机油滤清器")) {
							if (hasOil) {
								itemContainer.addView(orderdetail_title, 2);
								itemContainer.addView(orderdetail_mydetails, 3);
							} else {
								itemContainer.addView(orderdetail_title, 0);
								itemContainer.addView(orderdetail_mydetails, 1);
							}

						} else {
							itemContainer.addView(orderdetail_title);
							itemContainer.addView(orderdetail_mydetails);
						}
					}

				}
			}
		}

		// The fee is taken only after every price is summed, because its tier depends on the final
		// price.
		serviceFee = calculateServiceFee(itemNames);
		if (price < 0.5) {
			totalWithMarkup = 0;
			markupProfit = 0;
		} else {
			// Example: price 300 and fee 80 give a total of (300 + 80) * 1.5 = 570 and a profit of
			// 570 - 300 - 80 = 190.
			totalWithMarkup = (price + serviceFee) * 1.5;
			markupProfit = totalWithMarkup - price - serviceFee;// 利润
		}

		return list;
	}

	/**
	 * Renders each good from the plan_date JSON as a title and a detail TextView, titled by
	 * GOODSParameterEightValues when present and otherwise by GOODSName. Goods named 工时价格 are not
	 * displayed, and nothing here changes price or serviceFee.
	 */
	private void showPlanGoods(String jsondetail) {
		List<Map<String, String>> dataarray = parseGoodsJson(jsondetail);
		for (int i = 0; i < dataarray.size(); i++) {
			// Quantity defaults to 1 when GOODSGETNumber is absent, and a non-numeric value makes
			// Integer.parseInt throw.
			String number1 = "1";
			try {
				number1 = ((String) dataarray.get(i).get("GOODSGETNumber"));
			} catch (Exception e) {
			}
			if (number1 == null) {
				number1 = "1";
			}
			int num = Integer.parseInt(number1);

			String mycontent = "名称：" + ((String) dataarray.get(i).get("GOODSName"));
			// Each zuheStr entry names a parameter key and its value key. The pair is shown only
			// when both are non-empty and the name is not L, 个 or 产品关联.
			for (int j = 0; j < zuheStr.length; j++) {
				String[] myZuheStr = zuheStr[j].split(",");
				if (dataarray.get(i).get(myZuheStr[0]) != null && ((String) dataarray.get(i).get(myZuheStr[0])).length() != 0
						&& dataarray.get(i).get(myZuheStr[1]) != null && ((String) dataarray.get(i).get(myZuheStr[1])).length() != 0) {
					if (((String) dataarray.get(i).get(myZuheStr[0])).equals("L") || ((String) dataarray.get(i).get(myZuheStr[0])).equals("个")
							|| ((String) dataarray.get(i).get(myZuheStr[0])).equals("产品关联")) {
					} else {
						mycontent = mycontent + "\n" + (String) dataarray.get(i).get(myZuheStr[0]) + "：" + (String) dataarray.get(i).get(myZuheStr[1]);
					}

				}
			}
			mycontent = mycontent + "\n数量：" + num;

			TextView orderdetail_title = new TextView(this);
			orderdetail_title.setTextColor(Color.parseColor("#000000"));
			orderdetail_title.setTextSize(15);
			orderdetail_title.setPadding(0, 15, 0, 5);
			orderdetail_title.setText((String) dataarray.get(i).get("GOODSParameterEightValues") == null
					|| ((String) dataarray.get(i).get("GOODSParameterEightValues")).length() == 0 ? ((String) dataarray.get(i).get("GOODSName"))
					: ((String) dataarray.get(i).get("GOODSParameterEightValues")));

			TextView orderdetail_mydetails = new TextView(this);
			orderdetail_mydetails.setTextColor(Color.parseColor("#262626"));
			orderdetail_mydetails.setText(mycontent);

			if (!((String) dataarray.get(i).get("GOODSName")).equals("工时价格")) {
				// The engine oil entry goes to the top, and other goods follow in JSON order.
				if (orderdetail_title.getText().toString().equals("发动机机油")) {
					itemContainer.addView(orderdetail_title, 0);
					itemContainer.addView(orderdetail_mydetails, 1);
				} else {
					itemContainer.addView(orderdetail_title);
					itemContainer.addView(orderdetail_mydetails);
				}

			}

		}

	}

	/**
	 * Expects a JSON array whose first element is an array of goods objects, and copies the listed
	 * keys of each object into a string map with ProductTimeprice set to "0". JSONObject.getString
	 * throws when a key is missing, so an object lacking any listed key ends parsing and only the
	 * goods before it are returned. Input of any other shape yields an empty list.
	 */
	private List<Map<String, String>> parseGoodsJson(String data) {
		List<Map<String, String>> dataarray = new ArrayList<Map<String, String>>();
		try {
			JSONArray jsonarray = new JSONArray(data);
			JSONArray jsonarray1 = jsonarray.getJSONArray(0);
			for (int i = 0; i < jsonarray1.length(); i++) {
				JSONObject jsondata = jsonarray1.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				String[] itemsstr = { "GOODSName", "GOODSMakeSite", "GOODSNumber", "GOODSParameterOne", "GOODSParameterOneValues", "GOODSParameterTow",
						"GOODSParameterTowValues", "GOODSParameterThree", "GOODSParameterThreeValues", "GOODSParameterFour", "GOODSParameterFourValues",
						"GOODSParameterFive", "GOODSParameterFiveValues", "GOODSParameterSix", "GOODSParameterSixValues", "GOODSParameterSeven",
						"GOODSParameterSevenValues", "GOODSParameterEight", "GOODSParameterEightValues", "GOODSParameterNine", "GOODSParameterNineValues",
						"GOODSParameterTen", "GOODSParameterTenValues", "GOODSGETNumber" };
				for (int j = 0; j < itemsstr.length; j++) {
					if (jsondata.getString(itemsstr[j]) != null) {
						map.put(itemsstr[j], jsondata.getString(itemsstr[j]));
					}
				}
				map.put("ProductTimeprice", "0");
				dataarray.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataarray;

	}



	/**
	 * Order matters here: bindViews assigns app before the cache registration, and the base price
	 * and combo key are read before either rendering path adds to price or sets serviceFee.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderdetails_activity);
		SysApplication.getInstance().addActivity(this);
		bindViews();
		// Registered so other code can reach this instance through app.cache; onDestroy replaces
		// the entry with null.
		app.cache.put("PlanActivity", this);

		intent = this.getIntent();
		planNameText.setText(intent.getStringExtra("plan_name"));
		planName = intent.getStringExtra("plan_name");
		shopAddr = intent.getStringExtra("shop_addr");
		goodsParameterListId = intent.getStringExtra("GOODSParameterListId");
		merchantId = intent.getStringExtra("CYMMerchantId");
		merchantName = intent.getStringExtra("CYMMerchantName");
		activityName = intent.getStringExtra("CYMActivityName");
		myActivity = intent.getStringExtra("myActivity");
		price = intent.getDoubleExtra("CheYiMa_Price", 0);
		merchantComboId=intent.getStringExtra("CYMMerchantNoNModelComboId");
		cpcComboKey=intent.getStringExtra("CYMMerchantCPCYMComBoKEY");
		backImage.setOnClickListener(backListener);
		submitButton.setOnClickListener(submitListener);
		confirmText.setOnClickListener(confirmListener);
		shareImage.setOnClickListener(shareListener);
		editImage.setOnClickListener(editListener);
		
		// The combo key picks the rendering path, and the same key is checked again below to
		// choose which totals are shown.
		if(intent.getStringExtra("CYMMerchantCPCYMComBoKEY")!=null){
			serviceFee = intent.getDoubleExtra("TimePrice", 0);
			showPlanGoods(intent.getStringExtra("plan_date"));
		}else{
			// With neither the combo key nor a cached CompareShopInfo, no items are rendered,
			// serviceFee stays 0, and the total and profit lines show 0.
			if (app.cache.get("CompareShopInfo") != null) {
				buildCompareItems();
			}
		}

	
		if (cpcComboKey != null) {
			priceText.setText("￥" + price);
			// The combo path computes total and profit from price alone with the 1.5 factor. For
			// example, price 200 shows a total of 300 and a profit of 100, whatever the fee.
			totalText.setText("￥" + price * 1.5);
			profitText.setText("￥" + (price * 1.5 - price));
		} else {
			// The compare path shows price plus fee with its markup, as the quantity buttons do.
			priceText.setText("￥" + (price + serviceFee));
			totalText.setText("￥" + totalWithMarkup);
			profitText.setText("￥" + markupProfit);
		}
		// Shows whichever serviceFee the chosen path set.
		feeText.setText("￥" + serviceFee);

	}


	/**
	 * Clearing the entry drops the reference registered in onCreate, so the finished activity is
	 * no longer held in app.cache.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.cache.put("PlanActivity", null);
	}

}
