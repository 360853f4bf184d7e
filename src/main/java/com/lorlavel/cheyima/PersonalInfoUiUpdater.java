/*
 * Applies a profile-and-posts response to UserPersonalInfoActivity on the UI thread. It closes the
 * loading dialog and ends the pending pull gesture according to refreshKey, then parses the JSON
 * to fill the header views and append one map per post to dataList. The rows are shown by setting
 * a new PostListAdapter over the same dataList after each successful parse.
 */
package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoUiUpdater implements Runnable {
	final PersonalInfoLoadTask owner;
	private final String result;
	PersonalInfoUiUpdater(PersonalInfoLoadTask userInfoLoadTask, String result2){
		owner = userInfoLoadTask;
		this.result = result2;
	}

	@Override
	public void run() {

		owner.activity.loadingDialog.dismiss();
		// A refresh empties the list up front, so a short or failed response leaves no rows; a
		// load-more keeps them and appends.
		if(owner.activity.refreshKey.equals("isRefresh")){
			owner.activity.dataList.clear();
			if (owner.activity.itemAdapter != null) {
				owner.activity.itemAdapter.notifyDataSetChanged();
			}
			owner.activity.pullToRefreshView.finishHeaderRefresh();
		}
		if(owner.activity.refreshKey.equals("isLoad")){
			owner.activity.pullToRefreshView.finishFooterRefresh();
		}
		int length = result.length();
		try{
        	// Responses of 20 characters or fewer are treated as carrying no data: nothing is
        	// parsed and the views keep their contents.
        	if(length>20){
			JSONObject jsonObject = new JSONObject(result).getJSONArray("CYMUsersMessage").getJSONObject(0);
			String phoneNumber = jsonObject.getString("CYMUsersPhoneNumber");
			// Masks characters 3 to 6 by replacing that substring wherever it occurs, e.g.
			// "13812345678" gives "138****5678"; a number under 7 characters throws into the empty
			// catch below.
			String hitspace = phoneNumber.substring(3,7);
			owner.activity.nickNameView.setText(phoneNumber.replace(hitspace, "****"));
			owner.activity.carCodeView.setText(jsonObject.getString("CarName"));
			owner.activity.carGradeView.setText("车龄    "+jsonObject.getString("CarAge"));
			owner.activity.userName = jsonObject.getString("img_small");
			// The drawable name is the 7 characters after the last "/" of img_small, e.g.
			// "pic/head001.png" gives "head001".
			int id = owner.activity.getResources().getIdentifier(owner.activity.getPackageName()
    				+":drawable/"+owner.activity.userName.substring(owner.activity.userName.lastIndexOf("/")+1, owner.activity.userName.lastIndexOf("/")+8),
                	null, null);
			
			owner.activity.userIconView.setImageDrawable(owner.activity.getResources().getDrawable(id));
			JSONArray jsonArray = new JSONObject(result).getJSONArray("MessageInteractiveFromCYMUsersIdOfPublic");
			// The count is read from the first element; an empty array throws JSONException here,
			// so the label becomes 0 and no rows are added.
			owner.activity.carOwnerLabel.setText("话题    "+jsonArray.getJSONObject(0).getString("COUNTS"));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				Map<String, String> map=new HashMap<String, String>();
				map.put("UserId", object.getString("UserId"));
				// Each row shows the header's masked phone and, below, the profile avatar path
				// rather than per-post values.
				map.put("UsersTelPhone", owner.activity.nickNameView.getText().toString());
				map.put("UserRole", object.getString("UserRole"));
				map.put("Title", object.getString("Title"));
				map.put("DetailedMessage", object.getString("DetailedMessage"));
				map.put("Type", object.getString("Type"));
				map.put("ImageName", object.getString("ImageName"));
				map.put("Private", object.getString("Private"));
				map.put("CreateTime", object.getString("CreateTime"));
				map.put("TheLastReplyTime", object.getString("TheLastReplyTime"));
				map.put("PraiseNumber", object.getString("PraiseNumber"));
				map.put("ReplyNumber", object.getString("ReplyNumber"));
				map.put("KEY", object.getString("KEY"));
				map.put("COUNTS", object.getString("COUNTS"));
				map.put("Avatar", owner.activity.userName);
				owner.activity.dataList.add(map);
			}	

			// The null check in the refresh branch is needed because no adapter exists until the
			// first successful load sets one here.
			owner.activity.itemAdapter = new PostListAdapter(owner.activity, owner.activity.dataList);
			owner.activity.itemListView.setAdapter(owner.activity.itemAdapter);
			owner.activity.itemAdapter.notifyDataSetChanged();
        	}
        	
        }
    	catch(JSONException e){
    		e.printStackTrace();
    		owner.activity.carOwnerLabel.setText("话题    0");
    	}
    	catch(Exception e){
    		
    	}
	}
}
