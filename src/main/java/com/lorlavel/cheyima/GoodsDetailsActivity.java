/*
 * Shows the goods items passed as a JSON string in the launching intent under "GoodsDetailData",
 * one TextView per merged item, then a summary line with the accumulated price. onCreate binds the
 * views and reads the intent, then calls showGoodsDetails. showGoodsDetails uses parseGoodsList to
 * turn the JSON array into maps, sort them, and fold neighbouring entries with the same parameter
 * id into one entry whose count is stored under "GOODSNumb". The fields lastParameterId and
 * totalPrice are updated by these methods and never reset, so the summary must be built after the
 * rendering loop has added every price.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.comparator.ParameterIdComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsActivity extends Activity {

	private ImageView backButton;
	private LinearLayout detailContainer;
	private Intent intent;
	/**
	 * Parameter id of the previous entry in the merge loop of parseGoodsList; it starts as "-1" so
	 * the first entry normally opens a new group.
	 */
	private String lastParameterId = "-1";
	/**
	 * Running sum of price times count over all rendered items; it is compared with 0.5 to decide
	 * whether the labor price is forced to zero.
	 */
	private double totalPrice = 0.00;

	private View.OnClickListener clickListener = new GoodsDetailsBackListener(
			this);
	/**
	 * Each string pairs a label key and a value key joined by a comma; showGoodsDetails splits it
	 * to look up one parameter line in an item map.
	 */
	String[] parameterKeys = {
			"GOODSParameterOne,GOODSParameterOneValues",
			"GOODSParameterTow,GOODSParameterTowValues",
			"GOODSParameterThree,GOODSParameterThreeValues",
			"GOODSParameterFour,GOODSParameterFourValues",
			"GOODSParameterFive,GOODSParameterFiveValues",
			"GOODSParameterSix,GOODSParameterSixValues",
			"GOODSParameterSeven,GOODSParameterSevenValues",
			"GOODSParameterEight,GOODSParameterEightValues",
			"GOODSParameterNine,GOODSParameterNineValues",
			"GOODSParameterTen,GOODSParameterTenValues" };

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.personal_goods_details_back);
		detailContainer = (LinearLayout) findViewById(R.id.personal_goods_items_details);
	}

	/**
	 * 显示配件详情
	 */
	private void showGoodsDetails(String json) {
		List<Map<String, String>> list = parseGoodsList(json); // 解析商品信息

		// Counts items inserted at the top for containing "发动机机油", so that "机油滤清器" items can be
		// inserted right after them. Example: two engine-oil items and then a filter put the
		// filter at index 2.
		int flag = 0;// 记录机油的index
		for (int i = 0; i < list.size(); i++) {
			String detailsBuff = "名称：" + list.get(i).get("GOODSName");
			for (int j = 0; j < parameterKeys.length; j++) {
				String[] keys = parameterKeys[j].split(",");
				// A parameter line is added only when both label and value are non-empty; labels
				// "L" and "个" and values containing "-1" are skipped.
				if (list.get(i).get(keys[0]) != null
						&& list.get(i).get(keys[0]).length() != 0
						&& list.get(i).get(keys[1]) != null
						&& list.get(i).get(keys[1]).length() != 0) {
					if ("L".equals(list.get(i).get(keys[0])))
						continue;
					if ("个".equals(list.get(i).get(keys[0])))
						continue;
					if (list.get(i).get(keys[1]).contains("-1"))
						continue;
					detailsBuff = detailsBuff + "\n" + list.get(i).get(keys[0])
							+ "：" + list.get(i).get(keys[1]);
				}
			}

			int num = 1;
			try {
				// An empty count becomes 1, and a parse failure leaves num at 1.
				num = Integer.parseInt(list.get(i).get("GOODSNumb").length() == 0 ? "1"
						: list.get(i).get("GOODSNumb"));
			} catch (Exception e) {

			}

			Double price = 0.00;
			try {
				// If the price does not parse, the exception skips the quantity and price lines
				// and leaves totalPrice unchanged. Example: price "12.5" and num 3 add the line
				// "价格：￥37.5" and 37.5 to the total. If the raw JSON contains "工时" anywhere, the
				// per-item price is hidden but still added.
				price = Double.valueOf(list.get(i).get("GOODSPrice"));
				detailsBuff = detailsBuff
						+ "\n数量："
						+ num
						+ (json.contains("工时") ? "" : ("\n价格：￥" + price * num))
						+ "\n";
				totalPrice += num * price;
			} catch (Exception e) {
			}

			TextView textView = new TextView(this);
			textView.setTextColor(Color.parseColor("#262626"));
			textView.setText(detailsBuff);

			// Matches against the whole map's toString, so the text can appear in any key or
			// value.
			if (list.get(i).toString().contains("发动机机油")) {
				detailContainer.addView(textView, 0);
				flag++;
			} else if (list.get(i).toString().toString().contains("机油滤清器")) {
				detailContainer.addView(textView, flag);
			} else
				detailContainer.addView(textView);
		}

		// The labor price comes as a string extra and may be null, which hides the labor line
		// below.
		String obj = intent.getStringExtra("GongShi_Price");// 读取工时价格

		// A parts total under 0.5 is treated as zero, so the labor price shown becomes "0.0".
		if (totalPrice < 0.5) // 如果配件价格为0，将工时也置零
			obj = "0.0";
		TextView textView2 = new TextView(this);
		textView2.setTextColor(Color.parseColor("#262626"));
		// A missing "mPlanName" extra is concatenated as "null"; the labor line is omitted when no
		// labor price was given or the JSON contains "工时".
		String count = intent.getStringExtra("mPlanName")
				+ "实时价格:￥"
				+ totalPrice
				+ "\n"
				+ ((obj == null || json.contains("工时")) ? "" : ("工时价格:￥" + obj));
		textView2.setText(count);
		detailContainer.addView(textView2);
	}

	// 解析商品信息
	private List<Map<String, String>> parseGoodsList(String json) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// getString throws JSONException when any listed key is absent, which ends the loop; maps
		// added before the failure stay in the list.
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("GOODSPrice", jsonObj.getString("GOODSPrice"));
				map.put("GOODSParameterId",
						jsonObj.getString("GOODSParameterId"));
				map.put("GOODSName", jsonObj.getString("GOODSName"));
				map.put("GOODSParameterOne",
						jsonObj.getString("GOODSParameterOne"));
				map.put("GOODSParameterOneValues",
						jsonObj.getString("GOODSParameterOneValues"));
				map.put("GOODSParameterTow",
						jsonObj.getString("GOODSParameterTow"));
				map.put("GOODSParameterTowValues",
						jsonObj.getString("GOODSParameterTowValues"));
				map.put("GOODSParameterThree",
						jsonObj.getString("GOODSParameterThree"));
				map.put("GOODSParameterThreeValues",
						jsonObj.getString("GOODSParameterThreeValues"));
				map.put("GOODSParameterFour",
						jsonObj.getString("GOODSParameterFour"));
				map.put("GOODSParameterFourValues",
						jsonObj.getString("GOODSParameterFourValues"));
				map.put("GOODSParameterFive",
						jsonObj.getString("GOODSParameterFive"));
				map.put("GOODSParameterSix",
						jsonObj.getString("GOODSParameterSix"));
				map.put("GOODSParameterFiveValues",
						jsonObj.getString("GOODSParameterFiveValues"));
				map.put("GOODSParameterSix",
						jsonObj.getString("GOODSParameterSix"));
				map.put("GOODSParameterSixValues",
						jsonObj.getString("GOODSParameterSixValues"));
				map.put("GOODSParameterSeven",
						jsonObj.getString("GOODSParameterSeven"));
				map.put("GOODSParameterSevenValues",
						jsonObj.getString("GOODSParameterSevenValues"));
				map.put("GOODSParameterEight",
						jsonObj.getString("GOODSParameterEight"));
				map.put("GOODSParameterEightValues",
						jsonObj.getString("GOODSParameterEightValues"));
				map.put("GOODSParameterNine",
						jsonObj.getString("GOODSParameterNine"));
				map.put("GOODSParameterNineValues",
						jsonObj.getString("GOODSParameterNineValues"));
				map.put("GOODSParameterTen",
						jsonObj.getString("GOODSParameterTen"));
				map.put("GOODSParameterTenValues",
						jsonObj.getString("GOODSParameterTenValues"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sorting comes first because the merge below only compares each entry with the one before
		// it.
		Collections.sort(list, new ParameterIdComparator());// 按照配件Id排序

		List<Map<String, String>> destlist = new ArrayList<Map<String, String>>();
		int j = 1;
		// Example: ids A, A, B give A with count 1, which the second A then replaces with count 2,
		// and then B with count 1. The map kept for a group is its last entry.
		for (int i = 0; i < list.size(); i++) { // 合并相同配件并计算数量
			if (this.lastParameterId.equals(list.get(i).get(
					"GOODSParameterId"))) {
				j++;
				try {
					// If the first entry matches a lastParameterId left from an earlier call,
					// destlist is still empty; the exception is swallowed and the entry is added
					// with count 2.
					destlist.remove(destlist.size() - 1);
				} catch (Exception ex) {
				}
				list.get(i).put("GOODSNumb", j + "");
				destlist.add(list.get(i));
			} else {
				this.lastParameterId = list.get(i).get("GOODSParameterId");
				list.get(i).put("GOODSNumb", 1 + "");
				destlist.add(list.get(i));
				j = 1;
			}
		}

		return destlist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_goods_details);

		SysApplication.getInstance().addActivity(this);

		initViews();
		// intent must be set before showGoodsDetails, which reads the labor price and plan name
		// from it.
		intent = getIntent();

		backButton.setOnClickListener(clickListener);

		showGoodsDetails(intent.getStringExtra("GoodsDetailData"));
	}
}
