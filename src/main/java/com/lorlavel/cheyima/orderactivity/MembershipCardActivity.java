/*
 * Shows the membership cards a merchant sells and lets a signed-in user buy one. onCreate binds
 * the views and reads the combo type, car types and price from the launching intent. loadGoods
 * then starts a background QueryRunnable whose result goes to a QueryResultHandler while a loading
 * dialog shows. renderCards turns the JSON reply, via parseGoods, into one expandable card view
 * per entry plus up to twelve tag chips. The buy button asks for confirmation through
 * CardLoadCallback when the shared settings mark the user as logged in, and otherwise opens
 * PersonInfoActivity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 会员卡页面
public class MembershipCardActivity extends Activity implements
		View.OnClickListener {

	// 返回
	private ImageView backButton;
	// 购买
	TextView buyButton;
	// 标签三行
	private LinearLayout tagRowOne, tagRowTwo, tagRowThree, cardContainer;
	// 套餐包含项目
	private TextView tipText, priceText;
	// 程序全局变量
	DemoApplication application;
	// 意图
	Intent intent;
	// 套餐类型
	String comboType;
	// 车型
	String carTypes;
	// 套餐价格
	double price;
	// 网络请求参数
	Map<String, String> requestParams;
	// 商家key
	String merchantKey;
	/**
	 * Each entry joins a parameter name key and its matching values key with a comma, using the
	 * same ten-pair naming as goodsKeys, including the Tow spelling.
	 */
	String[] parameterPairs = { "GOODSParameterOne,GOODSParameterOneValues",
			"GOODSParameterTow,GOODSParameterTowValues",
			"GOODSParameterThree,GOODSParameterThreeValues",
			"GOODSParameterFour,GOODSParameterFourValues",
			"GOODSParameterFive,GOODSParameterFiveValues",
			"GOODSParameterSix,GOODSParameterSixValues",
			"GOODSParameterSeven,GOODSParameterSevenValues",
			"GOODSParameterEight,GOODSParameterEightValues",
			"GOODSParameterNine,GOODSParameterNineValues",
			"GOODSParameterTen,GOODSParameterTenValues" };
	// 商家商品属性 键 集合
	String[] goodsKeys = { "GOODSName", "GOODSMakeSite", "GOODSNumber",
			"GOODSParameterOne", "GOODSParameterOneValues",
			"GOODSParameterTow", "GOODSParameterTowValues",
			"GOODSParameterThree", "GOODSParameterThreeValues",
			"GOODSParameterFour", "GOODSParameterFourValues",
			"GOODSParameterFive", "GOODSParameterFiveValues",
			"GOODSParameterSix", "GOODSParameterSixValues",
			"GOODSParameterSeven", "GOODSParameterSevenValues",
			"GOODSParameterEight", "GOODSParameterEightValues",
			"GOODSParameterNine", "GOODSParameterNineValues",
			"GOODSParameterTen", "GOODSParameterTenValues",
			"GOODSGETNumber", "GOODSPrice" };
	// 子项目数目
	int itemCount;

	// 请求套餐内容
	private void loadGoods(String merchantKey) {
		// 显示加载对话框
		Dialog loadCombo = DialogFactory.showLoadingDialog(this, null, true);
		// The dialog is shown before the worker thread starts and is handed to the handler
		// together with this activity, so the handler holds it when the query result arrives.
		loadCombo.show();
		// 查询结果
		QueryResultHandler quertResult = new QueryResultHandler(this, loadCombo);
		// The network query runs off the UI thread, and its result reaches this activity only
		// through quertResult, so no views are touched here.
		new Thread(new QueryRunnable(this, merchantKey, quertResult)).start();
	}

	// 初始化视图
	private void initViews() {
		// Must run before initFromIntent and loadGoods, which read application, intent and these
		// views.
		application = (DemoApplication) this.getApplication();
		intent = this.getIntent();
		tagRowOne = (LinearLayout) this.findViewById(R.id.tag_one);
		tagRowTwo = (LinearLayout) this.findViewById(R.id.tag_two);
		tagRowThree = (LinearLayout) this.findViewById(R.id.tag_three);
		tipText = (TextView) this.findViewById(R.id.card_items);
		buyButton = (TextView) this.findViewById(R.id.buy);
		priceText = (TextView) this.findViewById(R.id.price_card);
		backButton = (ImageView) this.findViewById(R.id.backbutton_mbc);
		cardContainer = (LinearLayout) this.findViewById(R.id.card_items_select);
	}

	// 获取会员卡信息
	final void renderCards(String result) {
		List<Map<String, Object>> list;
		list = parseGoods(result);
		View cardView;
		// 标签
		List<String> tags = new ArrayList<String>();
		String tagValue;
		// 遍历
		for (int i = 0; i < list.size(); i++) {
			tagValue = "";
			// Defaults to one service when the field is missing or empty.
			String serviceCards = "1";
			try {
				// parseGoods stores an empty string for a missing key, so it is usually the empty
				// check below that applies the default of one.
				serviceCards = list.get(i).get("GOODSGETNumber").toString();
			} catch (Exception e) {
			}
			if (serviceCards == null || serviceCards.length() == 0) {
				serviceCards = "1";
			}
			// A non-numeric count throws NumberFormatException here, unlike the price below, which
			// falls back to 0.
			int countCards = Integer.parseInt(serviceCards);

			double price = 0;
			try {
				price = Double.parseDouble(list.get(i).get("GOODSPrice")
						.toString());
			} catch (Exception e) {
			}
			// 原价
			Double old = 0.0;
			// Sub-products built by parseGoods; this is always a list but may be empty, in which
			// case old stays 0.0.
			List<Map<String, Object>> infos = (List<Map<String, Object>>) list
					.get(i).get("GOODSParameterLists");
			String name = "";
			for (int j = 0; j < infos.size(); j++) {
				double realPrice = 0.0;
				try {
					// A line total is unit price times quantity, so GOODSPrice 50 and
					// GOODSGETNumber 2 give 100.0; any unparsable field leaves it at 0.0.
					realPrice = Double.parseDouble(((String) infos.get(j).get("GOODSPrice"))
							.toString()) * Integer.parseInt((String) infos.get(j).get("GOODSGETNumber"));
				} catch (Exception e) {
				}
				name += "产品" + (j + 1) + "：" + "\n名称：" + infos.get(j).get("GOODSName")
						+ "\n类型：" + infos.get(j).get("GOODSParameterEightValues")
						+ "\n数量：" + (String) infos.get(j).get("GOODSGETNumber") 
						+ "\n价格：￥" + realPrice
						+ "\n\n";
				// old sums the undiscounted package price, so products at 100.0 and 30.0 make it
				// 130.0.
				old += realPrice;
			}
			String str = "";
			// Entries named 工时价格 show only one total; all others show the service count and member
			// total, and their expanded text adds original versus member price, e.g. price 99 and
			// count 3 give 会员总价：￥297.0.
			if(!list.get(i).get("GOODSName").equals("工时价格")){
				str += "服务次数：" + countCards + "\n会员总价：￥" + (countCards * price);
				name += "套餐原价：￥" + old + "\n会员价格：￥" + price + "\n\n服务次数：" + countCards
						+ "\n会员总价：￥" + price * countCards;
			}else{
				str = "价格：￥" + countCards * price;
				name = "价格：￥" + price * countCards;
			}
			SpannableString spannedStr = new SpannableString(str);
			SpannableString spannedStr_item = new SpannableString(name);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					Color.parseColor("#262626"));
			// Colors the text from the first 价格 or 服务次数 to the end; each branch above writes the
			// label it searches for, so indexOf finds it.
			spannedStr.setSpan(colorSpan,
					str.indexOf(list.get(i).get("GOODSName").equals("工时价格") ? "价格"
							: "服务次数"), str.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spannedStr_item.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")),
					name.indexOf(list.get(i).get("GOODSName").equals("工时价格") ? "价格"
							: "服务次数"), name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Strikes through only the original price: 套餐原价： is five characters, so +5 starts just
			// after the colon, and the span covers ￥ plus the number, e.g. ￥130.0 is six
			// characters.
			if (name.contains("套餐原价")) {
				StrikethroughSpan sp = new StrikethroughSpan();
				spannedStr_item.setSpan(sp, name.indexOf("套餐原价")+5, name.indexOf("套餐原价")+5+("￥" + old).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			cardView = LayoutInflater.from(this).inflate(
					R.layout.list_card_item, null, false);
			TextView button = (TextView) cardView
					.findViewById(R.id.button_card_item);
			TextView details = (TextView) cardView
					.findViewById(R.id.cards_detail);
			TextView detailsExpand = (TextView) cardView
					.findViewById(R.id.cards_detail_expand);
			ImageView buttonArrow = (ImageView) cardView
					.findViewById(R.id.mbc_arrow);
			button.setText(list.get(i).get("GOODSName").toString());
			// Each tag is added once, and 发动机机油 goes to the front so it lands first in the top
			// row; the duplicate check searches the list's bracketed string form, so it also
			// matches text inside an earlier tag.
			tagValue = list.get(i).get("GOODSParameterEightValues").toString();
			if (tagValue != null && tagValue.length() != 0
					&& !tags.toString().contains(tagValue)) {
				if (tagValue.equals("发动机机油")) {
					tags.add(0, tagValue);
				} else {
					tags.add(tagValue);
				}
			}
			details.setText(spannedStr);
			detailsExpand.setText(spannedStr_item);
			// Cards titled 发动机机油 are inserted at index 0 so they appear above the rest.
			if (button.getText().toString().equals("发动机机油")) {
				cardContainer.addView(cardView, 0);
			} else {
				cardContainer.addView(cardView);
			}
			// One listener instance serves all three views of this card and also receives the
			// arrow, so a tap on the title, summary or details is handled alike.
			View.OnClickListener clickItem = new ToggleVisibilityClickListener(this, detailsExpand, details, buttonArrow);
			// 套餐名称
			button.setOnClickListener(clickItem);
			// 包含项目
			details.setOnClickListener(clickItem);
			// 详细信息
			detailsExpand.setOnClickListener(clickItem);
		}
		// 遍历标签
		int size = tags.size();
		// Four chips per row: indices 0 to 3 go to row one, 4 to 7 to row two and 8 to 11 to row
		// three, while any further tags are not shown.
		for (int i = 0; i < size; i++) {
			TextView item = new TextView(this);
			item.setBackgroundColor(Color.parseColor("#78CCE8"));
			item.setTextColor(Color.parseColor("#ffffff"));
			item.setPadding(10, 5, 10, 5);
			item.setTextSize(12);
			// -2 is WRAP_CONTENT for both width and height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
			layoutParams.setMargins(10, 5, 0, 5);
			item.setLayoutParams(layoutParams);
			// 分三行
			item.setText(tags.get(i));
			if (i < 4) {
				tagRowOne.addView(item);
			} else {
				if (i < 8) {
					tagRowTwo.addView(item);
				} else {
					if (i < 12) {
						tagRowThree.addView(item);
					}
				}
			}
		}
	}

	/* 返回套餐信息 */
	private List<Map<String, Object>> parseGoods(String result) {
		// 存放商家信息结果
		List<Map<String, Object>> cardItems = new ArrayList<Map<String, Object>>();
		/* 获取商家 */
		try {
			// The merchant combo key comes from the first element of
			// VIPGOODSParameterForCYMMerchants; if that array is missing or empty, the field keeps
			// its previous value.
			JSONObject data = new JSONObject(result);
			// 获取商家商品信息
			merchantKey = data.getJSONArray("VIPGOODSParameterForCYMMerchants")
					.getJSONObject(0).getString("CYMMerchantCPCYMComBoKEY");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/**
		 * 获取会员卡列表
		 */
		JSONArray vips;
		// The result is parsed again for the card list, and a failure partway returns the cards
		// added before it.
		try {
			// 存放会员卡项信息
			vips = new JSONObject(result).getJSONArray("VIPGOODSParameterList");
			for (int i = 0; i < vips.length(); i++) {
				JSONObject vip = vips.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				for (int j = 0; j < goodsKeys.length; j++) {
					try {
						// Missing keys map to empty strings, so every card map holds all goodsKeys
						// and renderCards can call toString on them.
						map.put(goodsKeys[j], vip.getString(goodsKeys[j]));
					} catch (JSONException e) {
						map.put(goodsKeys[j], "");
					}
				}
				map.put("ProductTimeprice", 0 + "");
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				// If GOODSParameterLists is absent, the card keeps an empty product list; a bad
				// element keeps the products parsed before it.
				try {
					JSONArray productArray = vip
							.getJSONArray("GOODSParameterLists");
					for (int j = 0; j < productArray.length(); j++) {
						JSONObject product = productArray.getJSONObject(j);
						Map mapPro = new HashMap();
						for (int k = 0; k < goodsKeys.length; k++) {
							try {
								mapPro.put(goodsKeys[k],
										product.getString(goodsKeys[k]));
							} catch (JSONException e) {
								mapPro.put(goodsKeys[k], "");
							}
						}
						products.add(mapPro);
					}
				} catch (JSONException e) {
					// 产品列表解析失败时保留已解析的部分
				}
				map.put("GOODSParameterLists", products);
				cardItems.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cardItems;
	}

	/**
	 * Runs after initViews. The price extra must be a numeric string, since Double.parseDouble
	 * throws on null or other text and would abort onCreate.
	 */
	private void initFromIntent() {
		// 设置按钮不可点击
		buyButton.setClickable(false);
		// 获取套餐类型
		comboType = intent.getStringExtra("ComboType");
		// Stored in the application-wide settings as well as the field, so the value outlives this
		// activity.
		application.settings.put("BaoYangType", comboType);
		// 获取车型
		carTypes = intent.getStringExtra("mCarTypes");
		// 获取套餐价格
		price = Double.parseDouble(intent.getStringExtra("price"));
		tipText.setText("您选择的套餐包含项目：");
		priceText.setText("会员卡价格：￥" + price);
	}

	// 提交订单
	final void submitOrder() {
		// 显示加载对话框
		Dialog submit = DialogFactory.showLoadingDialog(this, "正在提交订单请稍后",
				false);
		submit.show();
		// 查询结果
		OrderSubmitHandler submitResult = new OrderSubmitHandler(this, submit);
		// As with loadGoods, the order is sent on a worker thread, and the dialog goes to
		// OrderSubmitHandler along with the activity.
		new Thread(new OrderSubmitRunnable(this, submitResult)).start();
	}

	// 获取系统时间
	public String currentTime() {
		// Formats the current time in the Asia/Hong_Kong zone as year-month-day
		// hour:minute:second, zero-padded, on a 24-hour clock.
		Time time = new Time("Asia/Hong_Kong");
		time.setToNow();
		String currentTime = time.format("%Y-%m-%d %H:%M:%S");
		return currentTime;
	}

	@Override
	public void onClick(View v) {
		// 获取id
		int id = v.getId();
		switch (id) {
		// 返回
		case R.id.backbutton_mbc:
			this.finish();
			// Applied right after finish so that going back uses the left-to-right slide.
			overridePendingTransition(R.anim.left_to_right_out,
					R.anim.left_to_right_in);
			break;
		// 购买
		case R.id.buy:
			// 判断是否登陆
			if (application.settings.get("landing_code") != null &&
					application.settings.get("landing_code").equals("1")) {
				// Only a landing_code of "1" counts as logged in; a missing value or any other
				// string leads to PersonInfoActivity with a toast.
				DialogFactory.showConfirmDialog(this, "确认购买该会员卡吗？",
						new CardLoadCallback(this));
			}else{
				startActivity(new Intent(this,PersonInfoActivity.class));
				overridePendingTransition(R.anim.right_to_left, R.anim.center_to_left);
				Toast.makeText(this, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features requested after content is set.
		setContentView(R.layout.activity_member_card);
		// 登记当前Activity
		SysApplication.getInstance().addActivity(this);
		// 初始化组件
		initViews();
		// 将该Activity放入map
		application.cache.put("MembershipCardActivity", this);
		// 从intent获取参数
		initFromIntent();
		// 装载套餐内容
		loadGoods(intent.getStringExtra("CYMMerchantComBoKEY"));
		// 返回按钮监听
		backButton.setOnClickListener(this);
		// 购买按钮
		buyButton.setOnClickListener(this);
	}
}
