/*
 * Runs on the looper of the thread that built it and parses the two fetch replies into string
 * maps: what 2 gives merchant combos and what 3 gives package combos. Once both have counted in,
 * it merges them into the fragment's items, finishes any pull gesture and refreshes the adapter.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComboResponseHandler extends Handler {

	final ComboListFragment fragment;

	ComboResponseHandler(ComboListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Adding 2 here and 1 for packages lets one counter show which replies have arrived. Two
		// merchant replies in a row give 2 then 4, which is capped to 3.
		if (msg.what ==2) {
			fragment.pendingRequests= fragment.pendingRequests + 2;
			fragment.merchantItems.clear();
			if (fragment.pendingRequests > 3)
				fragment.pendingRequests = 3;
			if (msg.obj != null) {
				// A null or "false" reply skips parsing and leaves merchantItems empty.
				if (!msg.obj.equals("false")) {
					try {
						JSONArray jsonArray = new JSONArray(msg.obj.toString());
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();

							map.put("name",
									jsonObject.getString("CYMMerchantNoNModelComboTitle"));
							map.put("price",
									jsonObject.getString("FavorableComboPrice"));
							map.put("image_path", AppConfig.dealerUrl
									+ "/ZZTCImage/"
									+ jsonObject
									.getString("CYMMerchantNoNModelComboImageAddress"));
							map.put("business_name",
									jsonObject.getString("business_name"));
							map.put("address", jsonObject.getString("address"));
							map.put("CYMMerchantId",
									jsonObject.getString("CYMMerchantId"));
							map.put("CYMMerchantLevel",
									jsonObject.getString("CYMMerchantLevel"));
							map.put("GOODSParameterIdList",
									jsonObject.getString("GOODSParameterIdList"));
							map.put("GOODSParameterIdNumberList", jsonObject
									.getString("GOODSParameterIdNumberList"));
							map.put("CYMMerchantNoNModelComboExplain", jsonObject
									.getString("CYMMerchantNoNModelComboExplain"));
							map.put("CYMMerchantNoNModelComboTitle", jsonObject
									.getString("CYMMerchantNoNModelComboTitle"));
							map.put("FavorableComboPrice", jsonObject
									.getString("FavorableComboPrice"));
							map.put("TimePriceOption",
									jsonObject.getString("TimePriceOption"));
							map.put("XYRckoncs",
									jsonObject.getString("XYRckoncs"));
							map.put("CYMMerchantNoNModelComboId", jsonObject
									.getString("CYMMerchantNoNModelComboId"));

							map.put("Avatar", AppConfig.o2oImageUrl
                                    + jsonObject.getString("Avatar"));
							map.put("TechnicianPhone",
									jsonObject.getString("TechnicianPhone"));
							map.put("TechnicianName",
									jsonObject.getString("TechnicianName"));
							map.put("ComboType",
									jsonObject.getString("ComboType"));

							
							// Items whose ComboType contains "会员卡" open the membership screen, and
							// all others open the merchant detail.
							if (jsonObject.getString("ComboType").contains("会员卡")) {
								map.put("NEXT_PAGE_TAG", fragment.tagMembership);
							} else {
								map.put("NEXT_PAGE_TAG", fragment.tagMerchant);
							}
							
							fragment.merchantItems.add(map);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (msg.what ==3) {
			fragment.pendingRequests = fragment.pendingRequests + 1;
			fragment.packageItems.clear();
			if (fragment.pendingRequests > 3)
				fragment.pendingRequests = 3;
			if (msg.obj != null) {
				if (!msg.obj.equals("false")) {
					try {
						JSONArray jsonArray = new JSONArray(msg.obj.toString());
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);

							Map<String, String> map = new HashMap<String, String>();

							map.put("name",
									jsonObject.getString("CYMMerchantNoNModelComboTitle"));
							// The minimum price goes through double parsing and gets "起" appended,
							// so "88" becomes "88.0起".
							map.put("price", (double) Double
									.parseDouble(jsonObject
											.getString("CYMMerchantCPCYMComBoMINPrice"))
									+ "起");

							map.put("image_path", AppConfig.appBaseUrl + "/TaoCanTP/"
									+ jsonObject
									.getString("CYMMerchantNoNModelComboImageAddress"));

							map.put("CYMMerchantComBoKEY", jsonObject.getString("CYMMerchantComBoKEY"));
							map.put("ComboType", jsonObject.getString("ComboType"));

							if (jsonObject.getString("ComboType").contains("会员卡")) {
								map.put("NEXT_PAGE_TAG", fragment.tagMembership);
							} else {
								map.put("NEXT_PAGE_TAG", fragment.tagPackage);
							}
							
							fragment.packageItems.add(map);
						}
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}

				}
			}
		}

		// the merchant answer counts 2 and the package answer 1, so 3 means both have arrived
		if (fragment.pendingRequests == 3) {
			fragment.hideLoading();
			fragment.pendingRequests = 0;

			// Refresh drops the old adapter too, so a new one is built below on the cleared list.
			if (fragment.refreshMode.equals("isRefresh")) {
				fragment.items.clear();
				fragment.adapter = null;
				fragment.refreshView.finishHeaderRefresh();

			}

			if (fragment.refreshMode.equals("isLoad")) {
				fragment.refreshView.finishFooterRefresh();
			} 

			// Merchant items go first, then packages: with 2 merchants and 3 packages, i 0–1 take
			// merchants and i 2–4 take packages 0–2. In "isLoad" mode they are added after the
			// existing items.
			for (int i = 0; i < fragment.merchantItems.size()+fragment.packageItems.size(); i++) {
				if (i < fragment.merchantItems.size()) {
					fragment.items.add(fragment.merchantItems.get(i));
				} else {
					fragment.items.add(fragment.packageItems.get(i - fragment.merchantItems.size()));
				}
			}

			// The hint depends on the whole merged list, not on what this page added.
			if (fragment.items.size() == 0) {
				fragment.refreshView.setLoadMoreHint("已无更多套餐");
			} else {
				fragment.refreshView.setLoadMoreHint("上拉可加载更多");
			}

			if (fragment.adapter == null) {
				fragment.adapter = new ServiceListAdapter(fragment,
						fragment.items);
				fragment.gridView.setAdapter(fragment.adapter);
			}

			fragment.adapter.notifyDataSetChanged();
		}
	}
}
