/*
 * Applies the result of a message page load to HomeFragment's shared list state, on the thread
 * that owns this handler. Only a what of 2 is handled. It resets the tieba_refresh cache flag and
 * finishes the header or footer refresh according to loadMode. On a refresh it empties the list
 * first, so the new page replaces the old one. The JSON array in msg.obj is then turned into one
 * string map per post and appended to home.messages.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageHandler extends Handler
{
	final HomeFragment home;

	MessageHandler(HomeFragment home)
	{
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 2:
			home.app.cache.put("tieba_refresh", false);
			home.refreshView.setVisibility(View.VISIBLE);
			if (home.loadMode.equals("isRefresh"))
			{
				home.messages.clear();
				if (home.messageAdapter != null)
				{
					home.messageAdapter.notifyDataSetChanged();
				}
				home.refreshView.finishHeaderRefresh();
			}
			if (home.loadMode.equals("isLoad"))
			{
				home.refreshView.finishFooterRefresh();
			}
			// An empty, null or "false" result skips parsing; the refresh indicators above are
			// finished either way.
			if ((msg.obj != null) && (msg.obj.toString().length() != 0) && (!msg.obj.toString().equals("false")))
			{
				try
				{
					JSONArray jsonArray = new JSONArray(msg.obj.toString());
					Map<String, String> map;
					for (int i = 0; i < jsonArray.length(); i++)
					{
						// A missing key makes getString throw; posts added before it stay in
						// messages, but the adapter below is not rebuilt.
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						map = new HashMap<String, String>();
						map.put("UserId", jsonObject.getString("UserId"));
						map.put("UsersTelPhone", jsonObject.getString("UsersTelPhone"));
						map.put("UsersName", jsonObject.getString("UsersName"));
						map.put("UserRole", jsonObject.getString("UserRole"));
						map.put("Title", jsonObject.getString("Title"));
						map.put("DetailedMessage", jsonObject.getString("DetailedMessage"));
						map.put("Type", jsonObject.getString("Type"));
						map.put("ImageName", jsonObject.getString("ImageName"));
						map.put("Private", jsonObject.getString("Private"));
						map.put("CreateTime", jsonObject.getString("CreateTime"));
						map.put("TheLastReplyTime", jsonObject.getString("TheLastReplyTime"));
						map.put("PraiseNumber", jsonObject.getString("PraiseNumber"));
						map.put("ReplyNumber", jsonObject.getString("ReplyNumber"));
						map.put("KEY", jsonObject.getString("KEY"));
						map.put("Avatar", jsonObject.getString("Avatar"));
						home.messages.add(map);
					}
					// A new adapter is built over the whole list each time rather than reusing the
					// old one.
					home.messageAdapter = new PostListAdapter(home, home.messages);
					home.messageList.setAdapter(home.messageAdapter);
					home.messageAdapter.notifyDataSetChanged();
					// Moves the selection ten rows before the end, e.g. to index 15 when there are
					// 25 posts.
					home.messageList.setSelection(home.messages.size() - 10);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
