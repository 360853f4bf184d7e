package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the membership card list from the server's JSON reply to MembershipCardLoadTask.
 */
class MembershipCardListHandler extends Handler {
	final MembershipCardListActivity activity;
	
	MembershipCardListHandler(MembershipCardListActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The list is rebuilt on every message, so the adapter always shows only the latest reply.
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			// A null reply, a non-array reply or any missing field lands in the catch and shows
			// the "no cards found" toast.
			JSONArray array = new JSONArray(msg.obj.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Map<String, String> item = new HashMap<String, String>();
				item.put("NewCYMUsersFabricOrderNumber",o.getString("NewCYMUsersFabricOrderNumber"));//套餐订单Id
				item.put("NewCYMUsersFabricOrderName", o.getString("NewCYMUsersFabricOrderName"));
				item.put("Num",o.getString("Num")); 
				item.put("CheBaoCarCompositeIdName",o.getString("CheBaoCarCompositeIdName"));
				item.put("CheBaoCarCompositeId",o.getString("CheBaoCarCompositeId"));
				item.put("BaoYangType",o.getString("BaoYangType"));

				items.add(item);
			}
			// The adapter is stored on the activity because the click listener reads cards back
			// from it.
			activity.adapter = new MembershipCardAdapter(activity, items);
			activity.cardListView.setAdapter(activity.adapter);
			activity.cardListView.setOnItemClickListener(new MembershipCardClickListener(this));
		} catch (Exception e) {
			Toast.makeText(activity,"没有找到您的卡券", Toast.LENGTH_LONG).show();
		}
	}
}
