/*
 * Receives a raw merchant-list response, parses it with the host's parseShopList, sorts the
 * entries with MerchantDistanceComparator and rebuilds extraListView from them. An empty result
 * becomes a single grey hint text; otherwise each entry becomes one row from createShopItemView,
 * in sorted order.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.comparator.MerchantDistanceComparator;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class MerchantListHandler extends Handler {

	final CheYiMaPriceActivity activity;

	MerchantListHandler(CheYiMaPriceActivity cheYiMaPriceActivity) {
		this.activity = cheYiMaPriceActivity;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		List<Map<String, String>> merchantInfos = CheYiMaPriceActivity
				.parseShopList(this.activity, msg.obj.toString());

		Collections.sort(merchantInfos, new MerchantDistanceComparator());

		if (merchantInfos == null || merchantInfos.size() == 0) {
			// 附近没有商家时显示提示
			this.activity.extraListView.removeAllViews();

			TextView textView = new TextView(this.activity);

			textView.setText("附近暂无您所需的商家");
			textView.setTextSize(17f);
			textView.setGravity(14);
			textView.setPadding(50, 30, 50, 30);
			textView.setTextColor(Color.parseColor("#919191"));

			this.activity.extraListView.addView(textView);

		} else {

			// The list is cleared in both branches, so each response replaces the rows instead of
			// stacking them.
			this.activity.extraListView.removeAllViews();

			for (int index = 0; index < merchantInfos.size(); index++) {
				Map<String, String> m = merchantInfos.get(index);

				View v = CheYiMaPriceActivity.createShopItemView(this.activity, m);

				this.activity.extraListView.addView(v);

			}

		}

	}
}
