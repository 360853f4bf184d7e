/*
 * Shows the parts of one package as rows in a scrolling list. refresh stores the id and, once the
 * list exists, fetches the goods on a new thread and posts the result to the main looper. There
 * show groups the rows by GOODSParameterId. onCreateView replays any refresh that was requested
 * before the view existed.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 套餐详情的配件页：按商品编号串（"7-7-8-"）查询商品，每种商品一行：名称、数量、价格
 */
public class PartsFragment extends Fragment {

	private LinearLayout list;
	private String goodsParameterListId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		if (goodsParameterListId != null) {
			refresh(goodsParameterListId);
		}
		return scroll;
	}

	/** 换成另一组商品；页面尚未创建时在创建后加载 */
	public void refresh(final String goodsParameterListId) {
		this.goodsParameterListId = goodsParameterListId;
		if (list == null) {
			return;
		}
		// The current list is captured, so a response is written into the list it was requested
		// for. Two quick refreshes can finish in either order, and the later arrival replaces the
		// earlier rows.
		final LinearLayout target = list;
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GOODSParameterListId", goodsParameterListId);
				final String result = HttpUtils.request(AppConfig.queryGoodsParameterUrl, params, AppConfig.charset);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						show(target, result);
					}
				});
			}
		}).start();
	}

	private void show(LinearLayout target, String result) {
		target.removeAllViews();
		// 返回的每一行是一件商品，同一编号的行合并计数
		Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
		Map<String, Integer> counts = new HashMap<String, Integer>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String id = obj.getString("GOODSParameterId");
				goods.put(id, obj);
				counts.put(id, counts.containsKey(id) ? counts.get(id) + 1 : 1);
			}
			for (String id : goods.keySet()) {
				JSONObject obj = goods.get(id);
				TextView row = new TextView(getActivity());
				row.setPadding(20, 10, 20, 10);
				// The price is the unit price times the count; for example, GOODSPrice "30"
				// appearing in three rows shows ×3 and ￥90.0.
				row.setText(obj.getString("GOODSName") + "  ×" + counts.get(id) + "  ￥"
						+ Double.parseDouble(obj.getString("GOODSPrice")) * counts.get(id));
				target.addView(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
