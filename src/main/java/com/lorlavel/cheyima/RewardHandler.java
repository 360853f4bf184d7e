/*
 * Turns the reward query reply into list rows and shows them in the activity's reward list, or
 * shows a toast when the reply can't be read. The reply string arrives in msg.obj and is parsed as
 * a JSON array of orders. Each row is a map with the three keys that RewardAdapter reads.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.adapter.RewardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the reward list from the reply to RewardLoadRunnable: one row an order with the points it
 * earned.
 */
class RewardHandler extends Handler {
	final MyRewardActivity activity;

	RewardHandler(MyRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			// The whole reply must be a JSON array. Any other text, or a missing key read by
			// getString below, throws into the catch, and the list keeps whatever adapter it had.
			JSONArray array = new JSONArray(msg.obj.toString());
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Map<String, String> item = new HashMap<String, String>();
				item.put("NewCYMUsersFabricOrderName", o.getString("NewCYMUsersFabricOrderName"));
				item.put("NewCYMUsersFabricOrderNumber", o.getString("NewCYMUsersFabricOrderNumber"));
				// 积分，为空时记为0
				String points = o.getString("SUMCYMUsersShoppingIntegralValues");
				// An empty points value becomes "0", so the row shows "+0积分" rather than "+积分".
				item.put("CYMUsersShoppingIntegralValues", points.length() == 0 ? "0" : points);
				items.add(item);
			}
			// A new adapter replaces the old one on every message, so rows are never added to an
			// earlier list.
			activity.rewardAdapter = new RewardAdapter(items, activity.context);
			activity.rewardList.setAdapter(activity.rewardAdapter);
		} catch (Exception e) {
			Toast.makeText(activity, "暂无奖励", Toast.LENGTH_LONG).show();
		}
	}
}
