/*
 * Handler of the card screen. It takes CardLoadRunnable's raw reply from msg.obj, parses it into
 * maps of six fields, installs a CardAdapter on cardList and registers itself as the item click
 * listener. A tap reads that row's map back from the adapter and opens CYMPackageMBInfoActivity
 * with the package fields as extras.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the card list from the reply to CardLoadRunnable; a tapped card opens its package, as in
 * MembershipCardListHandler and MembershipCardClickListener.
 */
class CardListHandler extends Handler implements AdapterView.OnItemClickListener {
	final MyMembershipCardListActivity activity;

	CardListHandler(MyMembershipCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// Any failure shows the not-found toast and leaves the list as it was. This covers a null
		// obj, text that is not a JSON array, and an entry missing a field.
		try {
			JSONArray array = new JSONArray(msg.obj.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Map<String, String> item = new HashMap<String, String>();
				item.put("NewCYMUsersFabricOrderNumber", o.getString("NewCYMUsersFabricOrderNumber"));
				item.put("NewCYMUsersFabricOrderName", o.getString("NewCYMUsersFabricOrderName"));
				item.put("Num", o.getString("Num"));
				item.put("CheBaoCarCompositeIdName", o.getString("CheBaoCarCompositeIdName"));
				item.put("CheBaoCarCompositeId", o.getString("CheBaoCarCompositeId"));
				item.put("BaoYangType", o.getString("BaoYangType"));
				items.add(item);
			}
			// An empty array gives an empty list with no toast.
			activity.cardAdapter = new CardAdapter(activity, items);
			activity.cardList.setAdapter(activity.cardAdapter);
			// The click listener is set only after a successful parse, so onItemClick always finds
			// cardAdapter set.
			activity.cardList.setOnItemClickListener(this);
		} catch (Exception e) {
			Toast.makeText(activity, "没有找到您的卡券", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> itemInfo = (Map<String, String>) activity.cardAdapter.getItem(position);
		Intent i = new Intent(activity, CYMPackageMBInfoActivity.class);
		// Some keys change name in the extras: BaoYangType goes as ComboType, the order name as
		// mCarTypes, and CheBaoCarCompositeId as CheBaoCarLineId.
		i.putExtra("ComboType", itemInfo.get("BaoYangType"));
		i.putExtra("NewCYMUsersFabricOrderNumber", itemInfo.get("NewCYMUsersFabricOrderNumber"));
		i.putExtra("mCarTypes", itemInfo.get("NewCYMUsersFabricOrderName"));
		i.putExtra("CheBaoCarCompositeIdName", itemInfo.get("CheBaoCarCompositeIdName"));
		i.putExtra("CheBaoCarLineId", itemInfo.get("CheBaoCarCompositeId"));
		activity.startActivity(i);
	}
}
