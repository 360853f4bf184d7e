/*
 * Builds the suggestion adapter from a lookup response. The reply is expected as a JSON object
 * whose LIKETEXTOB array holds entries with LIKETEXT. Each entry becomes a one-key map, and the
 * whole list replaces suggestionAdapter on suggestionList.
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

class SuggestionHandler extends Handler {
    final SearchTextWatcher owner;


    SuggestionHandler(SearchTextWatcher owner) {
	super();
	this.owner = owner;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
	String str;
	super.handleMessage(msg);
	str = (String) msg.obj;
	// "-2" hides the list; parsing then fails on this non-object text and is caught, so the
	// adapter is left as it was.
	if (str.equals("-2")) {
	    owner.activity.suggestionList.setVisibility(View.GONE);
	}
	List<Map<String, String>> list = new ArrayList<>();
	try {
	    JSONObject jsonResponse = new JSONObject(str);
	    JSONArray articles = jsonResponse.getJSONArray("LIKETEXTOB");
	    for (int i = 0; i < articles.length(); i++) {
		JSONObject article = articles.getJSONObject(i);
		Map<String, String> map = new HashMap<>();
		map.put("LIKETEXT", article.getString("LIKETEXT"));
		list.add(map);
	    }
	    owner.activity.suggestionAdapter = new SuggestionAdapter(owner.activity, list);
	    owner.activity.suggestionList.setAdapter(owner.activity.suggestionAdapter);
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }
}
