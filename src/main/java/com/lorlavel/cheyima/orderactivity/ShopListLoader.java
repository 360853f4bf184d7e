/*
 * Loads nearby repair shops page by page and renders them as rows in a LinearLayout. load stores
 * itself on the activity's pull-to-refresh view so RefreshListener can rerun it, queries the
 * server on a worker thread with the goods ids, car line, page number and stored coordinates, and
 * hands the response to show on the UI thread. show uses the activity's refreshAction to decide
 * whether to clear the list and end the header refresh or to append and end the footer refresh.
 * Tapping a row copies that shop into the prepared order Intent and starts it.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周边商家列表：按位置查询商家（刷新时清空，加载更多时追加），点选一家后把商家填入预备好的下单 Intent 并打开
 * (加载器记在下拉刷新控件的 tag 上，刷新和加载更多时重新调用)
 */
class ShopListLoader {

	final RoundShopListActivity activity;
	private final String goodsParameterListId;
	private final Intent orderIntent;
	/**
	 * Last container passed to load; RefreshListener reads it back to reload into the same layout.
	 */
	LinearLayout layout;

	ShopListLoader(RoundShopListActivity activity, String goodsParameterListId, Intent orderIntent) {
		this.activity = activity;
		this.goodsParameterListId = goodsParameterListId;
		this.orderIntent = orderIntent;
	}

	void load(final LinearLayout layout) {
		this.layout = layout;
		// Lets RefreshListener find this loader through the view's tag.
		activity.refreshView.setTag(this);
		final DemoApplication app = (DemoApplication) activity.getApplication();
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GOODSParameterListId", goodsParameterListId);
				// The car line id comes from the activity's launching Intent and is read when the
				// thread runs.
				params.put("CheBaoCarLineId", activity.getIntent().getStringExtra("CheBaoCarLineId"));
				// pageIndex is read on the worker thread; RefreshListener resets it to 1 before
				// reloading.
				params.put("Page", activity.pageIndex + "");
				// A stored coordinate is sent only when it is non-null and at least 8 characters
				// long; otherwise the fixed default is sent instead.
				params.put("X", app.settings.get("person_X") != null && app.settings.get("person_X").length() >= 8
						? app.settings.get("person_X") : "39840576");
				params.put("Y", app.settings.get("person_Y") != null && app.settings.get("person_Y").length() >= 8
						? app.settings.get("person_Y") : "116286842");
				final String result = HttpUtils.request(AppConfig.merchantSelectRangeXyRepairUrl, params,
						AppConfig.charset);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						show(result);
					}
				});
			}
		}).start();
	}

	private void show(String result) {
		// Compared by value; any other value, null included, is treated as load more, so rows are
		// appended and the footer refresh is ended.
		if ("isRefresh".equals(activity.refreshAction)) {
			layout.removeAllViews();
			activity.refreshView.finishHeaderRefresh();
		} else {
			activity.refreshView.finishFooterRefresh();
		}
		try {
			// A missing CYMMerchant array or a bad field in any shop jumps to the catch, leaving
			// the rows already added in this pass.
			JSONArray shops = new JSONObject(result).getJSONArray("CYMMerchant");
			for (int i = 0; i < shops.length(); i++) {
				final JSONObject shop = shops.getJSONObject(i);
				View row = LayoutInflater.from(activity).inflate(R.layout.list_item_orderinfo_merchant, null, false);
				((TextView) row.findViewById(R.id.orderInfoMerchant_name)).setText(shop.getString("business_name"));
				((TextView) row.findViewById(R.id.orderInfoMerchant_address)).setText(shop.getString("address"));
				// XYRckoncs is parsed as whole meters. Example: 2345 gives 2345/10 = 234, then
				// 234/100.0 = 2.34, shown as 2.34km; 850 stays 850m; integer division truncates,
				// so 1999 shows 1.99km.
				int distance = Integer.parseInt(shop.getString("XYRckoncs"));
				((TextView) row.findViewById(R.id.orderInfoMerchant_distance)).setText(
						distance >= 1000 ? distance / 10 / 100.0 + "km" : distance + "m");
				((RatingBar) row.findViewById(R.id.orderInfoMerchant_level)).setRating(
						(float) Double.parseDouble(shop.getString("CYMMerchantLevel")));
				// The handler captures this row's JSONObject, but every row shares one Intent
				// instance, so each tap overwrites the extras set by an earlier tap.
				row.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// If a field is missing the trace is printed and the activity still starts
						// with whatever extras were already set.
						try {
							orderIntent.putExtra("CYMMerchantId", shop.getString("CYMMerchantId"));
							orderIntent.putExtra("CYMMerchantName", shop.getString("business_name"));
							orderIntent.putExtra("shopAddrs", shop.getString("address"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						activity.startActivity(orderIntent);
					}
				});
				layout.addView(row);
			}
		} catch (Exception e) {
			// 附近没有商家（或已无更多）
			if (layout.getChildCount() == 0) {
				// The hint is added only when the container is empty; when a load-more page fails
				// with earlier rows present, the list stays as it is.
				TextView hint = new TextView(activity);
				hint.setPadding(50, 30, 50, 30);
				hint.setText("附近暂无您所需的商家");
				layout.addView(hint);
			}
		}
	}
}
