/*
 * Builds the maintenance price page. It lists the goods for the chosen service items, taken either
 * from cached comparison data (or a built-in oil-and-filter package) or from recommended goods
 * passed as JSON in the intent, and works out the goods total, service fee, selling price and
 * profit. onCreate must call findView first and then one goods-building path; that path fills the
 * shared price fields, which onCreate then writes to the text views, and calcServiceFee reads
 * totalPrice, so it runs after each goods loop. The chosen items and the maintenance type go into
 * app.settings, and the activity registers itself in app.cache until onDestroy. Shop rows are
 * loaded on a background thread, and package-level static wrappers let other classes reach the
 * private shop parser and row builder.
 */
package com.lorlavel.cheyima.orderactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.config.DisplayOptions;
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

/**
 * The running price totals are fields shared by the goods builders, calcServiceFee and onCreate,
 * so their values depend on which of these has already run.
 */
public class CheYiMaPriceActivity extends Activity{
	//价格界面
	
	private ImageView topbar_backhome;
	/**
	 * Set in findView; every use of app.cache and app.settings below needs findView to have run
	 * first.
	 */
	DemoApplication app;
	
	private LinearLayout mechanicContainer;
	private LinearLayout goodsContainer; 
	/**
	 * Service-name tags from the intent are spread over these three rows, four per row, so at most
	 * twelve are shown.
	 */
	private LinearLayout tagRow1;
	private LinearLayout tagRow2;
	private LinearLayout tagRow3;
	Intent intent;
	private TextView welcome;
	TextView totalPriceText;
	TextView sellingPriceText;
	TextView profitText;
	TextView serviceFeeText;
	int screenHeight,screenWidth;
	/* 
	 * 销售总额（客户需要支付的总金额）= 支持费 + 商品总金额;
	 * 销售金额 = （商品总价 + 服务费）* 1.5;
	 * 利润 = 销售金额 – 保养费用总额 – 服务费 ;
	*/
	Double totalPrice = 0.0;//商品总价格
	Double sellingPrice = 0.0;//销售金额
	/**
	 * Computed as sellingPrice minus (totalPrice + serviceFee), which with the 1.5 factor is half
	 * of goods plus fee; e.g. 160 + 50 gives 315 selling and 105 profit.
	 */
	private Double profit = 0.0;//利润
	/**
	 * Also written as a side effect of calcServiceFee, which both goods builders call after their
	 * loops.
	 */
	Double serviceFee = 0.0;//服务费
	
	/**
	 * Read from the intent only after the goods are built; showMechanics falls back to 奥迪 when it
	 * is still null.
	 */
	String mCarTypes;//车型
	
	/**
	 * The defaults are replaced in onCreate by intent extras, which leaves null when an extra is
	 * absent; CarServices_Item then sets CarCompositeId again for every goods row, so the last
	 * row's value wins.
	 */
	String CarLineId = "1";
	String CarCompositeId = "1";
	/**
	 * Dash-terminated list of distinct maintenance item IDs, e.g. "12-15-"; CarServices_Item adds
	 * each ID at most once.
	 */
	String CYMCarMaintainTiemIdList = "";
	/**
	 * Dash-terminated goods IDs with one entry per unit, so a good with ID 77 and quantity 2 adds
	 * "77-77-".
	 */
	String GoodsIdList = "";
	String defaultValue = "0";
	private List<Map<String, String>> shuju =  new ArrayList<Map<String,String>>();
	private ArrayList<String> CYMCarMaintainTiemNameList =  new ArrayList<String>();
	/**
	 * Dash-terminated item names, one entry per goods row, mirrored into app.settings under
	 * "isChoosedItem" and passed to calcServiceFee.
	 */
	String isChoosedItem = "";
	/**
	 * Category names of recommended goods joined with no separator, e.g. "发动机机油机油滤清器";
	 * calcServiceFee strips the oil and filter names from it.
	 */
	private String goodsTypes = "";
	LinearLayout extraListView;
	/**
	 * Both are copied in onCreate from the "Activity" and "CYMMerchantIdList" intent extras.
	 */
	String Activity = "";
	String CYMMerchantId1 =	"";
	
	/**
	 * Attached to the back button in onCreate; it is built when the field is initialised, with
	 * this activity passed in.
	 */
	private View.OnClickListener clickListener = new CloseActivityListener(this);
	
	/**
	 * Ten "name key,value key" pairs; showRecommendGoods splits each one on the comma and shows a
	 * parameter line only when both keys have usable values in the goods map.
	 */
	String[] str = new String[]{"GOODSParameterOne,GOODSParameterOneValues","GOODSParameterTow,GOODSParameterTowValues","GOODSParameterThree,GOODSParameterThreeValues","GOODSParameterFour,GOODSParameterFourValues","GOODSParameterFive,GOODSParameterFiveValues","GOODSParameterSix,GOODSParameterSixValues","GOODSParameterSeven,GOODSParameterSevenValues","GOODSParameterEight,GOODSParameterEightValues","GOODSParameterNine,GOODSParameterNineValues","GOODSParameterTen,GOODSParameterTenValues"};

	//商家条目视图
	static View createShopItemView(CheYiMaPriceActivity activity, Map map) {
		// Static entry point to the private row builder; the raw Map is passed through unchecked,
		// so its entries must be strings.
		return activity.addGoodsItemToLayout(map);
	}

	//商家条目
	private View addGoodsItemToLayout(final Map<String, String> e){
		// Inflating with a null parent leaves the layout params to whichever container the caller
		// adds the row to.
		View newView  = LayoutInflater.from(this).inflate(R.layout.item_price, null, false);
		TextView goodsDetails = (TextView)newView.findViewById(R.id.goods_default_details);
		TextView goodsDetailsAll = (TextView)newView.findViewById(R.id.goods_details_all);
		TextView businessName = (TextView)newView.findViewById(R.id.business_type_tag);
		TextView businessAdress = (TextView)newView.findViewById(R.id.fix_sell);
		TextView distanceText = (TextView)newView.findViewById(R.id.business_adress);
		TextView price = (TextView)newView.findViewById(R.id.price);
		RatingBar ratingBar = (RatingBar)newView.findViewById(R.id.ratingBar);
		ImageView CPImageView = (ImageView)newView.findViewById(R.id.car_company);
		businessName.setText(e.get("business_name"));
		businessAdress.setText(e.get("address"));
		price.setText(e.get("price"));
		// 4 is View.INVISIBLE, so the price keeps its space but is hidden; parseJsonShopInfo
		// always stores "0" there.
		price.setVisibility(4);//前面不要求有价格
		// XYRckoncs must be a whole number of metres or parseInt throws. From 1000 up it shows
		// kilometres truncated to two decimals: 2345 / 10 = 234, then / 100.0 = 2.34, giving
		// "2.34km"; 999 stays "999m".
		int distance = Integer.parseInt(e.get("XYRckoncs"));
		if (distance >= 1000) {
			distanceText.setText(distance/10/100.0 + "km");
		}else {
			distanceText.setText(distance + "m");
		}
		// CYMMerchantLevel must parse as a number; it is narrowed to float for the rating bar.
		ratingBar.setRating((float)Double.parseDouble(e.get("CYMMerchantLevel")));
		String CPImageUrl = e.get("CarBrankImage");
		// The stored value is a path relative to AppConfig.goodsImageUrl.
		CPImageUrl = AppConfig.goodsImageUrl + CPImageUrl;
		
		// A new loader is built for every row, and talk_icon is shown until the logo is displayed.
		ImageLoader mImageLoader = new ImageLoader(CheYiMaPriceActivity.this, AppConfig.pictureDir);
		DisplayOptions options = new DisplayOptions();
		options.setLoadingDrawable(getResources().getDrawable(R.drawable.talk_icon));
		mImageLoader.display(CPImageView, CPImageUrl, options);
		
		Drawable star_img = getResources().getDrawable(R.drawable.booksearch_star);
		Drawable phone_img = getResources().getDrawable(R.drawable.call_img);
		star_img.setBounds(0, 0,star_img.getMinimumWidth(), star_img.getMinimumHeight()); 
		phone_img.setBounds(0, 0,phone_img.getMinimumWidth(), phone_img.getMinimumHeight()); 
		// The full-details text gets its own order listener, while the short details text and the
		// whole row share one navigation listener; both texts also get touch listeners.
		goodsDetailsAll.setOnClickListener(new OrderSubmitListener(this, e));
		View.OnClickListener itemListener = new RepairShopNavListener(this, e);
		goodsDetails.setOnClickListener(itemListener);
		goodsDetails.setOnTouchListener(new PriceButtonTouchListener(this, goodsDetails));
		goodsDetailsAll.setOnTouchListener(new PriceTabTouchListener(this, goodsDetailsAll));
		newView.setOnClickListener(itemListener);
		return newView;
	}
	
	//商家列表
	@SuppressLint("HandlerLeak")
	private void getShopList(){
		// The handler is created here on the calling thread, which is the UI thread since onCreate
		// calls this. It is handed to a runnable started on a new thread, so the shop-list work
		// stays off the UI thread.
		MerchantListHandler handler = new MerchantListHandler(this);
		new Thread(new MerchantListRunnable(this, handler)).start();
	}
	
	//机修工列表显示
	@SuppressLint("InflateParams")
	private void showMechanics(){
		// One portrait per mechanic, matched by index to the three fixed entries built below.
		int mechanicID[] = {R.drawable.a_machineworker_1, R.drawable.a_machineworker_2, R.drawable.a_machineworker_3};
		List<Map<String, Object>> mechanicList = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("number", "1373");
		map.put("name", "陈亮");
		map.put("age", "34");
		map.put("repairAge","7");
		if (mCarTypes == null)
			mCarTypes = "奥迪";
		// Takes the first brand token, treating spaces and commas alike: "大众 朗逸" gives "大众", which
		// contains 大众, so the second brand added is 奥迪 instead. An empty mCarTypes gives "" and so
		// a leading "、".
		String BeGoodAtBrand = mCarTypes.replace(" ", ",").split(",")[0];
		if (!BeGoodAtBrand.contains("大众")) {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "大众";			
		}else {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "奥迪";
		}
		map.put("pinpai", BeGoodAtBrand);
		map.put("times", "336单");
		map.put("img_res", mechanicID[0]);
		mechanicList.add(map);
		
		map=new HashMap<String,Object>();
		map.put("number", "1416");
		map.put("name", "孙杰");
		map.put("age", "30");
		map.put("repairAge","5");
		// Same first-token rule, with 本田 added instead of 丰田 when the brand already contains 丰田.
		BeGoodAtBrand = mCarTypes.replace(" ", ",").split(",")[0];
		if (!BeGoodAtBrand.contains("丰田")) {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "丰田";			
		}else {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "本田";
		}
		map.put("pinpai", BeGoodAtBrand);
		map.put("times", "186单");
		map.put("img_res", mechanicID[1]);
		mechanicList.add(map);
		
		map=new HashMap<String,Object>();
		map.put("number", "1536");
		map.put("name", "周文博");
		map.put("age", "27");
		map.put("repairAge","4");
		// Same rule again: 现代 is added, or 起亚 when the brand already contains 现代.
		BeGoodAtBrand = mCarTypes.replace(" ", ",").split(",")[0];
		if (!BeGoodAtBrand.contains("现代")) {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "现代";			
		}else {
			BeGoodAtBrand = BeGoodAtBrand + "、" + "起亚";
		}
		map.put("pinpai", BeGoodAtBrand);
		map.put("times", "96单");
		map.put("img_res", mechanicID[2]);
		mechanicList.add(map);
		
		// The fixed count 3 matches the three maps built above.
		for ( int i = 0; i < 3; i++) {
			@SuppressLint("InflateParams") View newView  = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mechaniclayout, null, false);
			ImageView mechanicImg_01 = (ImageView)newView.findViewById(R.id.mechanic_img);
			TextView mechanicnumber = (TextView)newView.findViewById(R.id.mechanic_number);
			TextView mechanicname = (TextView)newView.findViewById(R.id.mechanic_name);
			TextView mechanicage = (TextView)newView.findViewById(R.id.mechanic_age);
			TextView mechanic_repair_age = (TextView)newView.findViewById(R.id.mechanic_repair_age);
			TextView mechanicBeGoodAt = (TextView)newView.findViewById(R.id.mechanic_beGoodAt_brand);
			TextView servicetimes = (TextView)newView.findViewById(R.id.service_times);
			//技师图片加载
			mechanicImg_01.setImageResource((Integer) mechanicList.get(i).get("img_res"));		
			servicetimes.setText("服务次数\n" + mechanicList.get(i).get("times").toString());
			mechanicnumber.setText("工号：" + mechanicList.get(i).get("number").toString());
			mechanicname.setText("姓名：" + mechanicList.get(i).get("name").toString());
			mechanicage.setText("年龄：" + mechanicList.get(i).get("age").toString());
			mechanic_repair_age.setText("机修工龄：" + mechanicList.get(i).get("repairAge").toString());
			mechanicBeGoodAt.setText("擅长品牌：" + mechanicList.get(i).get("pinpai").toString());
			// Width 0 with weight 1 and height -2 (WRAP_CONTENT) splits the container's width
			// equally among the three cards.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0 , -2, (float) 1.0);
			lp.setMargins(5, 5, 5, 5);//设置自定义的margins
			newView.setLayoutParams(lp);
			mechanicContainer.addView(newView);
		}
	}
	
	/**
	 * 获取用户选择保养项目
	 * */
	private ArrayList<String> CarServices_Item(){
		// Comparison data cached by another screen is used first; without it the built-in
		// oil-and-filter package is used. The cast is unchecked, so every array read below must be
		// a String[].
		Map<String,Object> map = (Map<String, Object>) app.cache.get("CompareShopInfo");
		if (map == null) {
			map = getCompareShopInfo();
		}
		// These arrays run in parallel, indexed by maintenance item, and each entry packs that
		// item's goods as a "|" or "," separated list.
		String[] CYMCarMaintainTiemName = (String[]) map.get("CYMCarMaintainTiemName");
		String[] CarMaintainPrice = (String[]) map.get("CarMaintainPrice");
		String[] stringMileage = (String[]) map.get("stringMileage");
		String[] CheBaoCarCompositeId = (String[]) map.get("CheBaoCarCompositeId");
		String[] CYMCarMaintainTiemId = (String[]) map.get("CYMCarMaintainTiemId");//保养项目id
		String[] GOODSParameterId = (String[]) map.get("GOODSParameterId");//商品ID
		String[] ProductNumber = (String[]) map.get("ProductNumber");
		String[] MaintainTiemNameBrand = (String[]) map.get("MaintainTiemNameBrand");
		String[] MaintainTiemPrice = (String[]) map.get("MaintainTiemPrice");
		String[] Timeprice = (String[]) map.get("Timeprice");
		String[] ProductParameter = (String[]) map.get("ProductParameter");
		String[] ProductParameterValues = (String[]) map.get("ProductParameterValues");
			
		String[] ProductParameterOne = (String[]) map.get("ProductParameterOne");
		String[] ProductParameterValuesOne = (String[]) map.get("ProductParameterValuesOne");
		String[] ProductParameterTow = (String[]) map.get("ProductParameterTow");
		String[] ProductParameterValuesTow = (String[]) map.get("ProductParameterValuesTow");
		String[] ProductParameterThree = (String[]) map.get("ProductParameterThree");
		String[] ProductParameterValuesThree = (String[]) map.get("ProductParameterValuesThree");
		//已放在前面的发动机机油条目数
		int leiXing = 0;
		// leiXing above counts the oil rows inserted at the top, so filter rows can be placed
		// right after them.
		ArrayList<String> CarServices01 = new ArrayList<String>();
		// Only items whose stringMileage entry is "1" produce rows; every array must be at least
		// as long as the names array.
		for (int i = 0; i < CYMCarMaintainTiemName.length ; i++) {
			String sMileage = stringMileage[i];		
			if (sMileage.equals("1")) {
				// Replacing "|" with "," lets either separator work: "98|62" and "98,62" both give
				// {"98","62"}.
				String CCompositeId[] = CheBaoCarCompositeId[i].replace("|", ",").split(",");
				String CMaintainId[] = CYMCarMaintainTiemId[i].replace("|", ",").split(",");//保养项目id
				String CGOODSParameterId[] = GOODSParameterId[i].replace("|", ",").split(",");//商品ID
				String CNameBrand[] = MaintainTiemNameBrand[i].replace("|", ",").split(",");
				String CPrices[] = MaintainTiemPrice[i].replace("|", ",").split(",");
				String CTimeprice[] = Timeprice[i].replace("|", ",").split(",");
				String CProductNumber[] = ProductNumber[i].replace("|", ",").split(",");
				String CParameter[] = ProductParameter[i].replace("|", ",").split(",");
				String CValues[] = ProductParameterValues[i].replace("|", ",").split(",");
							
				String CParameterOne[] = ProductParameterOne[i].replace("|", ",").split(",");
				String CValuesOne[] = ProductParameterValuesOne[i].replace("|", ",").split(",");
				String CParameterTow[] = ProductParameterTow[i].replace("|", ",").split(",");
				String CValuesTow[] = ProductParameterValuesTow[i].replace("|", ",").split(",");
				String CParameterThree[] = ProductParameterThree[i].replace("|", ",").split(",");
				String CValuesThree[] = ProductParameterValuesThree[i].replace("|", ",").split(",");
				// Goods are counted by the brand-name list, so every other split list needs an
				// entry at index l or the lookup throws; quantities must parse as integers.
				for (int l = 0; l< CNameBrand.length; l++) {
					int ProductNumber1 =Integer.parseInt( CProductNumber[l]);//数量					
			
					Double Zprice = Double.valueOf(0);//单价
					
					String CPrice_sup = CPrices[l];//产品价格计算
					// "-1" marks a missing price, and the unit price in the display strings then
					// stays 0.0.
					if (CPrice_sup.equals("-1")) {
						CPrice_sup = "--";
					} else {
						Zprice = Double.valueOf(CPrice_sup);
					}
					CarCompositeId = CCompositeId[l];
					
					// Wrapping both sides in dashes makes the check match whole IDs: with
					// "12-15-", ID "5" looks for "-5-" in "-12-15-" and is added, where a bare
					// substring test would hit "15".
					if (!("-" + CYMCarMaintainTiemIdList).contains("-" + CMaintainId[l] + "-")) {
						CYMCarMaintainTiemIdList += CMaintainId[l] + "-";
					}
					String GoodsIdLists = "";
					// Adds the goods ID once per unit, skipping placeholder ID "0" and goods named
					// 暂无提供; e.g. ID 77 with quantity 2 appends "77-77-".
					for (int l2 = 0; l2< ProductNumber1; l2++) {
						if (CGOODSParameterId[l].equals("0") || CNameBrand[l].contains("暂无提供")) {
						}else {
							GoodsIdList +=  CGOODSParameterId[l] + "-";
							GoodsIdLists +=  CGOODSParameterId[l] + "-";
						}
					}
					// Collapsed summary: unit price times quantity, e.g. 98 × 1 gives 总价 98.0.
					String str = "名称："+CNameBrand[l]+'\n'+"单价：￥"+Zprice+'\n'+"数量："+ProductNumber1+'\n'+"总价：￥"+ProductNumber1*Zprice;
					String str_detail = "名称："+CNameBrand[l];
					//商品参数显示
					if (CParameter.length !=0 ) {
						// A parameter line is added only when its name is neither empty nor 暂无提供;
						// since str_detail already starts with the name, each line goes after a
						// newline.
						if (!CParameter[l].contains("暂无提供") && !CParameter[l].equals("")) {
							if (str_detail.length() == 0) {
								str_detail = str_detail + CParameter[l] + "："+ CValues[l] ;
							}else {
								str_detail = str_detail + '\n' + CParameter[l] + "："+ CValues[l] ;
							}
						}
					}
					if (CParameterOne.length !=0 ) {
						if (!CParameterOne[l].contains("暂无提供") && !CParameterOne[l].equals("")) {
							if (str_detail.length() == 0) {
								str_detail = str_detail + CParameterOne[l] + "："+ CValuesOne[l] ;
							}else {
								str_detail = str_detail + '\n' + CParameterOne[l] + "："+ CValuesOne[l];
							}
						}
					}
					if (CParameterTow.length !=0) {
						if (!CParameterTow[l].contains("暂无提供") && !CParameterTow[l].equals("")) {
							if (str_detail.length() == 0) {
								str_detail = str_detail + CParameterTow[l] + "："+ CValuesTow[l];
							}else {
								str_detail = str_detail + '\n' + CParameterTow[l] + "："+ CValuesTow[l];
							}
						}
					}
					if (CParameterThree.length != 0) {
						if (!CParameterThree[l].contains("暂无提供") && !CParameterThree[l].equals("")) {
							if (str_detail.length() == 0) {
								str_detail = str_detail + CParameterThree[l] + "："+ CValuesThree[l];
							}else {
								str_detail = str_detail + '\n' + CParameterThree[l] + "："+ CValuesThree[l];
							}
						}
					}
					// The expanded text ends with the same price lines as the summary.
					str_detail = str_detail + '\n' + "单价：￥"+Zprice+'\n'+"数量："+  ProductNumber1+'\n'+"总价：￥"+ Zprice * ProductNumber1;
					CarServices01.add(str_detail);//服务包详细清单
					//保养费用
					totalPrice += Double.parseDouble(AppConfig.sumValues(CPrices[l])+"") * ProductNumber1; //计算所有商品金额总和				
					@SuppressLint("InflateParams") View newView_sup  = LayoutInflater.from(this).inflate(R.layout.item_goods, null, false);
					TextView goodsName_sup01 = (TextView)newView_sup.findViewById(R.id.goods_aggregates_name);
					TextView goodsPrice_sup01 = (TextView)newView_sup.findViewById(R.id.goods_all_prices);
					TextView goodsDetails_sup01 = (TextView)newView_sup.findViewById(R.id.goods_aggregates_details);
					ImageView detailsImage_sup01 = (ImageView)newView_sup.findViewById(R.id.goods_aggregates_details_image);
					ImageView delBut = (ImageView)newView_sup.findViewById(R.id.del_item);
					delBut.setVisibility(View.VISIBLE);
					// The row title is the item name, and every goods row appends that name again,
					// so an item with two goods appears twice in isChoosedItem.
					goodsName_sup01.setText(CYMCarMaintainTiemName[i]);//服务包名称
					isChoosedItem += CYMCarMaintainTiemName[i] + "-";//提交选择项目
					app.settings.put("isChoosedItem",isChoosedItem);
					goodsPrice_sup01.setText(str);//服务包价格
					goodsDetails_sup01.setText(str_detail);
					goodsPrice_sup01.setPadding(70, 0, 30, 0);//服务包价格
					goodsDetails_sup01.setPadding(70, 0, 30, 0);
					// One listener on the title, summary and details lets a tap on any of them
					// switch between the two texts and update the details image.
					View.OnClickListener mLisener01 = new PriceDetailToggleListener(CheYiMaPriceActivity.this,goodsDetails_sup01,goodsPrice_sup01,detailsImage_sup01);
					goodsName_sup01.setOnClickListener(mLisener01);//切换显示详情
					goodsPrice_sup01.setOnClickListener(mLisener01);//切换显示详情
					goodsDetails_sup01.setOnClickListener(mLisener01);//切换显示详情
					// Goods named 暂无提供 stay listed but cost nothing: the amount just added is
					// subtracted again, the checkbox shows unchecked, every occurrence of the item
					// name is removed from isChoosedItem, and the fee and totals are redrawn at
					// once, though onCreate later overwrites these texts. Other goods get a
					// selection listener with the split ID and price arrays, goods index, quantity
					// and item index.
					if (CNameBrand[l].contains("暂无提供")) {
						totalPrice -= Double.parseDouble(AppConfig.sumValues(CPrices[l])+"") * ProductNumber1;//保养费用：不包含“暂无提供”项
						delBut.setImageResource(R.drawable.checkbox_unchecked);
						isChoosedItem = isChoosedItem.replace(CYMCarMaintainTiemName[i] + "-", "");
						app.settings.put("isChoosedItem",isChoosedItem);
						//计算服务费用
						serviceFee = calcServiceFee(isChoosedItem);
						serviceFeeText.setText("￥" + serviceFee);
						totalPriceText.setText("￥" + (totalPrice + serviceFee));
						 // A total under 0.5 counts as no goods, so selling price and profit show
						 // 0.0.
						 if (totalPrice < 0.5) {
							sellingPriceText.setText("￥" + (0.0));
							profitText.setText("￥" + (0.0));
		 				} else {
		 					//销售金额 = （商品总价 + 服务费）* 1.5;
		 					sellingPriceText.setText("￥" + ((totalPrice + serviceFee) * 1.5));
		 					// The profit shown is selling price minus goods plus fee, e.g. (160 +
		 					// 50) × 1.5 = 315, minus 210, gives 105.
		 					profitText.setText("￥" + (((totalPrice + serviceFee) * 1.5) - (totalPrice + serviceFee)));
		 				}		
					}else {
						//删除按钮
						delBut.setOnClickListener(new ItemSelectListener(CheYiMaPriceActivity.this,CGOODSParameterId,l,CPrices,ProductNumber1,delBut,CYMCarMaintainTiemName,i));
					}
					//发动机机油添加在前面
					if (goodsName_sup01.getText().toString().equals("发动机机油")) {
						// Oil rows go to the top and increase leiXing; filter rows go at index
						// leiXing, just below the oils seen so far. If a filter comes before any
						// oil, it lands at the top and a later oil is placed above it.
						goodsContainer.addView(newView_sup,0);
						leiXing += 1;
					}else if (goodsName_sup01.getText().toString().equals("机油滤清器")) {
						//机油滤清器紧跟在发动机机油后面
						try {
							goodsContainer.addView(newView_sup,leiXing);
						} catch (Exception e) {
							goodsContainer.addView(newView_sup);
						}
					}else {
						goodsContainer.addView(newView_sup);
					}
				}
			}
		}
		//最后计算服务费用
		serviceFee = calcServiceFee(isChoosedItem);
		// The fee above was recalculated from the final total and item list; the sellingPrice and
		// profit set here are shown later by onCreate.
		if (totalPrice < 0.5) {
			sellingPrice = 0.0;
			profit = 0.0;
		} else {
			//销售金额 = （商品总价 + 服务费）* 1.5;
			sellingPrice = (totalPrice + serviceFee) * 1.5;
			profit = sellingPrice - (totalPrice + serviceFee);
		}
		return CarServices01;
	}
	
	//计算服务费用
	final double calcServiceFee(String repString) {
		String BaoYangType;
		if (totalPrice < 200 ) {
			serviceFee = 50.0;
		}else if (totalPrice < 500) {
			serviceFee = 80.0;
		}else if (totalPrice < 800) {
			serviceFee = 100.0;
		}else {
			serviceFee = 120.0;
		}
		BaoYangType = "小保养";
		//剔除不必要的字符
		String CYMCarMaintainTiemNameList = repString.replace(",", "");
		// Separators and the oil and filter names are stripped: "发动机机油-机油滤清器-" leaves "", a small
		// service, while "空调滤清器-" leaves five characters, more than 2, so 30 is added.
		CYMCarMaintainTiemNameList = CYMCarMaintainTiemNameList.replace("-", "");
		CYMCarMaintainTiemNameList = CYMCarMaintainTiemNameList.replace("发动机机油", "");
		CYMCarMaintainTiemNameList = CYMCarMaintainTiemNameList.replace("机油滤清器", "");
		//判断是大保养还是小保养
		if (CYMCarMaintainTiemNameList.length() > 2) {
			// Any leftover text longer than two characters counts as another service item.
			serviceFee += 30;
			BaoYangType = "大保养";
		}else {
			BaoYangType = "小保养";
		}
		app.settings.put("BaoYangType",BaoYangType);
		// This check comes after the tiers, so an empty order costs nothing even though the lowest
		// tier is 50.
		if (totalPrice < 0.5) {
			serviceFee = 0.0;
		}
		return serviceFee;
	}
	
	//解析商家列表
	static List parseShopList(CheYiMaPriceActivity activity, String str) {
		// Static entry point to the private parser; it returns a raw List of string maps.
		return activity.parseJsonShopInfo(str);
	}
	
	/**
	 * Expects an object whose "CYMMerchant" array holds the shops. Values are turned into text
	 * with "" +, so a JSON null becomes "null". A missing key throws, the stack trace is printed,
	 * and the list holds only the shops parsed before it.
	 */
	private List<Map<String, String>> parseJsonShopInfo(String str){
		List<Map<String, String>> mTestList = new ArrayList<Map<String,String>>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			JSONArray jsonArray = jsonObject.getJSONArray("CYMMerchant");
			for(int i = 0; i<jsonArray.length(); i++){
				Map<String, String> map = new HashMap<String, String>();
				JSONObject newjsonObject = jsonArray.getJSONObject(i);
				map.put("CYMMerchantId", ""+newjsonObject.get("CYMMerchantId"));
				map.put("img_small", ""+newjsonObject.get("img_small"));
				map.put("CarBrankImage", ""+newjsonObject.get("CarBrankImage"));
				map.put("X", ""+newjsonObject.get("X"));
				map.put("Y", ""+newjsonObject.get("Y"));
				map.put("business_name", ""+newjsonObject.get("business_name"));
				map.put("address", ""+newjsonObject.get("address"));
				// The price is fixed to "0", and the row hides it.
				map.put("price", "0");
				map.put("CYMMerchantLevel", ""+newjsonObject.get("CYMMerchantLevel"));
				map.put("XYRckoncs", ""+newjsonObject.get("XYRckoncs"));
				map.put("Merchant4SOrRepair", ""+newjsonObject.get("Merchant4SOrRepair"));
				map.put("CYMChebrandName", ""+newjsonObject.get("CYMChebrandName"));
				mTestList.add(map);
			}
			return mTestList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mTestList;
	}
	
	//解析商品信息
	private List<Map<String, String>> parseJsonGoodsInfo(String str){
		
		// Expects an array of arrays of goods objects and flattens them into one list, keeping
		// their order.
		List<Map<String, String>> mTestList = new ArrayList<Map<String,String>>();
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray newObJsonArray = jsonArray.getJSONArray(i);
				for (int j = 0; j < newObJsonArray.length(); j++) {
					JSONObject newjsonObject = newObJsonArray.getJSONObject(j);
					Map<String, String> map = new HashMap<String, String>();
					String[] stringArr = {"GOODSParameterId","GOODSName","GOODSMakeSite","GOODSPrice","GOODSNumber","GOODSParameterOne","GOODSParameterOneValues","GOODSParameterTow","GOODSParameterTowValues","GOODSParameterThree","GOODSParameterThreeValues",
							"GOODSParameterFour","GOODSParameterFourValues","GOODSParameterFive","GOODSParameterFiveValues","GOODSParameterSix","GOODSParameterSixValues","GOODSParameterSeven","GOODSParameterSevenValues","GOODSParameterEight","GOODSParameterEightValues",
							"GOODSParameterNine","GOODSParameterNineValues","GOODSParameterTen","GOODSParameterTenValues"
					};
					for (int k = 0; k < stringArr.length; k++) {
						// getString throws when a key is missing instead of returning null, so a
						// missing key ends the whole parse and the list keeps only the goods
						// finished before it.
						if (newjsonObject.getString(stringArr[k]) != null)
							map.put(stringArr[k], newjsonObject.getString(stringArr[k]));
					}
					// Every parsed good gets a zero time price.
					map.put("ProductTimeprice", "0");
					mTestList.add(map);
				}
			}
			return mTestList;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mTestList;
	}
	
	/**
	 * This is a default two-item oil and filter package, used when no compare data is cached. Its
	 * goods are placeholders (goods ID "0"), one of each, with no composite or item IDs.
	 */
	private Map<String,Object> getCompareShopInfo(){
		String[] CYMCarMaintainTiemName = {"发动机机油","机油滤清器"};
		String[] CheBaoCarCompositeId = {"", ""};
		String[] CYMCarMaintainTiemId = {"", ""};
		String[] GOODSParameterId = {"0", "0"};
		String[] ProductNumber = {"1", "1"};
		String[] CarMaintainPrice ={ "400", "135"};
		// Both entries are "1", so CarServices_Item builds rows for both items.
		String[] stringMileage = {"1", "1"};
		String[] MaintainTiemNameBrand = {"壳牌(Shell)【超凡灰喜力】全合成机油 5W-40 SN级(1L装) 中文版","曼.胡默尔(MANN)机油滤清器 W712/90"};
		// These unit prices, each with quantity 1, are the 单价 and 总价 the two rows show.
		String[] MaintainTiemPrice = {"98", "62"};
		String[] Timeprice = {"0", "0"};
		String[] ProductParameter = {"汽油机油等级", "产地"};
		String[] ProductParameterValues = {"SM级", "德国"};
			
		String[] ProductParameterOne = {"粘度", "安装类别"};
		String[] ProductParameterValuesOne = {"5W-40","螺纹扭转式"};
		// The empty second entries make the filter row skip its second and third parameter lines.
		String[] ProductParameterTow = {"容量", ""};
		String[] ProductParameterValuesTow = {"1L", ""};
		String[] ProductParameterThree = {"产地", ""};
		String[] ProductParameterValuesThree = {"中国", ""};
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("CarLineId", "1");
		map.put("CYMCarMaintainTiemName", CYMCarMaintainTiemName);
		map.put("CarMaintainPrice", CarMaintainPrice);
		map.put("stringMileage", stringMileage);
		map.put("CheBaoCarCompositeId", CheBaoCarCompositeId);
		map.put("CYMCarMaintainTiemId", CYMCarMaintainTiemId);
		map.put("GOODSParameterId", GOODSParameterId);
		map.put("ProductNumber", ProductNumber);
		map.put("MaintainTiemNameBrand", MaintainTiemNameBrand);
		map.put("MaintainTiemPrice", MaintainTiemPrice);
		map.put("Timeprice", Timeprice);
		map.put("ProductParameter", ProductParameter);
		map.put("ProductParameterValues", ProductParameterValues);
			
		map.put("ProductParameterOne", ProductParameterOne);
		map.put("ProductParameterValuesOne", ProductParameterValuesOne);
		map.put("ProductParameterTow", ProductParameterTow);
		map.put("ProductParameterValuesTow", ProductParameterValuesTow);
		map.put("ProductParameterThree", ProductParameterThree);
		map.put("ProductParameterValuesThree", ProductParameterValuesThree);
		
		return map;
	}
	
	/**
	 * Must run before anything touches app, intent or the views; onCreate calls it right after
	 * setContentView.
	 */
	private void findView(){
		app = (DemoApplication) getApplication();
		this.intent = getIntent();
		//价格布局
		mechanicContainer = (LinearLayout)findViewById(R.id.mechanic_container);
		tagRow1 = (LinearLayout)findViewById(R.id.service_tag_row1);
		tagRow2 = (LinearLayout)findViewById(R.id.service_tag_row2);
		tagRow3 = (LinearLayout)findViewById(R.id.service_tag_row3);
		welcome = (TextView)findViewById(R.id.welcome);
		
		extraListView = (LinearLayout)findViewById(R.id.bottom_layout);
		totalPriceText = (TextView)findViewById(R.id.goods_order_price);
		sellingPriceText = (TextView)findViewById(R.id.goods_order_price_com);
		profitText = (TextView)findViewById(R.id.goods_order_price_com_result);
		serviceFeeText = (TextView)findViewById(R.id.goods_order_price_result);
		topbar_backhome = (ImageView)findViewById(R.id.topbar_backhome);
		goodsContainer = (LinearLayout)findViewById(R.id.goods_container);//商品布局
	}

	/**
	 * Tag显示
	 * */
	@SuppressWarnings("unchecked")
	private void serviceDetails(){
		//intent显示服务项目
		ArrayList<String> CYMCarMaintainTiemNameList1 = this.intent.getStringArrayListExtra("CYMCarMaintainTiemName");
		// The intent must carry the "CYMCarMaintainTiemName" list. Tags fill rows of four: index 5
		// goes to the second row, and indexes from 12 on are not shown.
		for (int i = 0; i < CYMCarMaintainTiemNameList1.size(); i++) {
	        TextView textView = new TextView(CheYiMaPriceActivity.this);
	        textView.setBackgroundColor(Color.parseColor("#78CCE8"));
	        textView.setTextColor(Color.parseColor("#ffffff"));
	        //设置内边距  
	        textView.setPadding(10, 5, 10, 5);
	        textView.setTextSize(12);
	        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        layoutParams.setMargins(10,0,0,0);
	        textView.setLayoutParams(layoutParams);
	        textView.setText(CYMCarMaintainTiemNameList1.get(i));
	        //每行最多4个
	        if(i < 4){
	        	tagRow1.addView(textView);
	        }else if(i>=4 && i<8){
	        	tagRow2.addView(textView);
	        }else if(i>=8 && i<12){
	        	tagRow3.addView(textView);
	        }
		}
	}
	
	/**
	 * Order matters: the window feature must be requested before setContentView, findView must run
	 * before any use of app or intent, and the goods step must fill the price fields before they
	 * are written to the text views.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.setContentView(R.layout.activity_price);
		SysApplication.getInstance().addActivity(this);
		findView();
		// Registers this instance so other code can reach it through app.cache until onDestroy
		// clears the entry.
		app.cache.put("CheYiMaPriceActivity", this);
		app.settings.put("BaoYangType", intent.getStringExtra("BaoYangType"));
		//返回
		topbar_backhome.setOnClickListener(clickListener);	
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		 
		// These extras overwrite the field defaults; an absent extra leaves the field null.
		Activity = intent.getStringExtra("Activity");
		CYMMerchantId1 = intent.getStringExtra("CYMMerchantIdList");
		CarLineId = intent.getStringExtra("CheBaoCarLineId");
		CarCompositeId = intent.getStringExtra("CheBaoCarCompositeId");
		
		//来自推荐时显示推荐商品，否则显示所选保养项目
		String repString = intent.getStringExtra("RecommendData");
		// Recommend data longer than 20 characters selects the recommended-goods path; null or
		// shorter data falls back to the selected maintenance items.
		if (repString == null || repString.length() <= 20) {
			
			CarServices_Item();
			
		}else {
			
			showRecommendGoods(intent.getStringExtra("RecommendData"));

		}

		// Read after the goods step, so it affects only the greeting and the mechanic cards.
		mCarTypes = intent.getStringExtra("mCarTypes");

		welcome.setText((mCarTypes == null?"您好":mCarTypes) + "，您选择的项目：");
		showMechanics();
		//显示金额，所有金额在计算商品时已经计算完毕
		totalPriceText.setText("￥" + (totalPrice + serviceFee));//商品总价 + 服务费
		// Selling price and profit were computed during the goods step; the line above shows goods
		// plus fee, not the selling price.
		sellingPriceText.setText("￥" + sellingPrice);//销售金额
		profitText.setText("￥" + profit);//利润
		serviceFeeText.setText("￥" + serviceFee);//服务费用
		//门店
		getShopList();
		
		//服务项目显示
		serviceDetails();
	}
	
	/**
	 * 显示推荐的商品信息
	 * @param repString
	 */
	private void showRecommendGoods(String repString) {
		

		// Prices come from the intent's "GOODSPrice" list, matched to the parsed goods by index,
		// not from the parsed GOODSPrice values.
		List<Map<String, String>> shuju = parseJsonGoodsInfo(repString);//Json获取信息
		// Missing quantities default to 1, and each good needs a price at its index. With
		// quantities "2" and prices "98,62", the total is 98 × 2 + 62 × 1 = 258.
		String mNumbers[] = intent.getStringExtra("ProductNumber").split(",");//获取商品数量
		String mPrices[] = intent.getStringExtra("GOODSPrice").split(",");//获取商品价格
		for (int i = 0; i < shuju.size(); i++) {
			
			
			String goodsNumber = "1";
			try {
				goodsNumber = mNumbers[i];
			} catch (Exception e) {
				
			}
			if (goodsNumber == null) {
				goodsNumber = "1";
			}
			int goodsNumbers = Integer.parseInt(goodsNumber);
			totalPrice += Double.parseDouble(mPrices[i])*goodsNumbers;
			//GoodsIdList
			for (int j = 0; j < goodsNumbers; j++) {
				GoodsIdList += shuju.get(i).get("GOODSParameterId") + "-";
			}

			String str_detail = "名称：" + shuju.get(i).get("GOODSName");
			String goodsName = "名称：" + shuju.get(i).get("GOODSName");
			
			//商品参数依次展示
			for (int j = 0; j < str.length; j++) {
				String[] strs = str[j].split(",");
				// A parameter line is skipped when its name or value is missing or empty, or when
				// the name is "L", "个" or "产品关联".
				if( shuju.get(i).get(strs[0]) == null || shuju.get(i).get(strs[0]).length() == 0)
					continue;
				if( shuju.get(i).get(strs[1]) == null || shuju.get(i).get(strs[1]).length() == 0)
					continue;
				//过滤不用显示的
				if( shuju.get(i).get(strs[0]).equals("L") || shuju.get(i).get(strs[0]).equals("个") || shuju.get(i).get(strs[0]).equals("产品关联"))
					continue;
				str_detail = str_detail + '\n' + shuju.get(i).get(strs[0]) + "：" + shuju.get(i).get(strs[1]);
			}
			String str = goodsName + "\n单价：￥" + Double.parseDouble(mPrices[i]) + "\n数量：" + goodsNumbers +"\n总价：￥" + Double.parseDouble(mPrices[i]) * goodsNumbers;
			String str1 = str_detail + "\n单价：￥" + Double.parseDouble(mPrices[i]) + "\n数量：" + goodsNumbers +"\n总价：￥" + Double.parseDouble(mPrices[i]) * goodsNumbers;
			@SuppressLint("InflateParams") View newView  = LayoutInflater.from(this).inflate(R.layout.item_goods, null, false);
			TextView goodsName_001 = (TextView)newView.findViewById(R.id.goods_aggregates_name);
			TextView goodsPrice_all = (TextView)newView.findViewById(R.id.goods_all_prices);
			TextView goodsDetails_all = (TextView)newView.findViewById(R.id.goods_aggregates_details);
			ImageView detailsImage = (ImageView)newView.findViewById(R.id.goods_aggregates_details_image);
			
			// The row title and the type text passed to calcServiceFee both come from
			// GOODSParameterEightValues.
			goodsName_001.setText(shuju.get(i).get("GOODSParameterEightValues"));//类型
			
			goodsTypes += shuju.get(i).get("GOODSParameterEightValues");
			
			goodsPrice_all.setText(str);
			goodsDetails_all.setText(str1);
			//发动机机油添加在前面
			if (goodsName_001.getText().toString().equals("发动机机油")) {
				// Only oil is moved to the top here; filters keep their JSON order.
				goodsContainer.addView(newView,0);
			}else {
				goodsContainer.addView(newView);
			}
			 
			// Tapping the title, summary or details switches between the summary and the full
			// parameter text.
			View.OnClickListener mLisener = new PriceToggleListener(CheYiMaPriceActivity.this,goodsDetails_all,goodsPrice_all,detailsImage);
			goodsName_001.setOnClickListener(mLisener);
			goodsPrice_all.setOnClickListener(mLisener);
			goodsDetails_all.setOnClickListener(mLisener);
		}
		// The fee is based on the joined goods types, so types other than oil and filter make it a
		// 大保养 with 30 added.
		serviceFee = calcServiceFee(goodsTypes);
		if (totalPrice < 0.5) {
			sellingPrice = 0.0;
			profit = 0.0;
		} else {
			//销售金额 = （商品总价 + 服务费）* 1.5;
			sellingPrice = (totalPrice + serviceFee) * 1.5;
			// Same result as the selected-items path: half of goods plus fee.
			profit = sellingPrice - totalPrice -serviceFee;
		}
	
	
	}

	/**
	 * 页面销毁后清除app缓存中的本页面
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference registered in onCreate, so the cache no longer points at this
		// destroyed activity.
		app.cache.put("CheYiMaPriceActivity", null);
	}
	
}
