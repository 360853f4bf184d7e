/*
 * Turns the suggestion reply into KeywordAdapter rows and puts a new adapter on suggestionList.
 * Short replies hide the list instead.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchSuggestHandler extends Handler {
	final SearchPackageNextPageActivity activity;

	SearchSuggestHandler(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a non-null String, because it is cast and measured without checks.
		String json = (String) msg.obj;
		// Replies under 20 characters are treated as no suggestions.
		if (json.length() < 20) {
			this.activity.suggestionList.setVisibility(View.GONE);
			return;
		}

		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				Map map = new HashMap();
				map.put("KeywordTCName", jsonObject.getString("KeywordTCName"));
				list.add(map);
			}
			System.out.println(">>>>>>>>>" + list);

			// The adapter is rebuilt on every reply rather than updated, replacing any earlier
			// list.
			this.activity.suggestionAdapter = new KeywordAdapter(this.activity, list);
			this.activity.suggestionList.setAdapter(this.activity.suggestionAdapter);
			this.activity.suggestionAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
