/*
 * Runs on a worker thread. It posts QueryGarage with the current account's phone number and
 * password and parses the reply as a JSON array. It fills MyCarLibraryActivity.checkedStates and a
 * row list, then posts both through GarageQueryResultTask on the UI thread. Row 0 is the account's
 * own record, so rows and states share indexes: a reply with two cars gives three rows and states
 * [true, false, false].
 */
package com.lorlavel.cheyima;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * 获取车库资料
 */
class CarLibraryQueryTask implements Runnable {
	/**
	 * Loads the user's garage list; the result list has the current car first, then one entry per
	 * server record.
	 */
	final MyCarLibraryActivity activity;
	
	CarLibraryQueryTask(MyCarLibraryActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() { 
		Map<String,String> parameter = new HashMap<String,String>();
		parameter.put("Item", "QueryGarage");
		// userId indexes app.accounts, the same list whose entry is placed at row 0 below.
		parameter.put("CYMUsersPhoneNumber",this.activity.app.accounts.get(this.activity.userId).get("phonenumber")); // 用户的手机号
		parameter.put("CYMUsersPassword",this.activity.app.accounts.get(this.activity.userId).get("password")); // 用户的密码
		// 执行请求
		String result = HttpUtils.request(AppConfig.garageUrl,parameter, AppConfig.charset);
		// If the reply is not a JSON array, or an entry lacks one of the fields read below, the
		// exception is printed and nothing is posted. checkedStates may already have been replaced
		// by then.
		try {
			// 将结果解析成JSONObject数组
			JSONArray jsonArray = new JSONArray(result);
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			// One extra slot because index 0 is the current car added after the loop; e.g. 3 cars
			// give 4 states.
			this.activity.checkedStates = new Boolean[jsonArray.length() + 1];
			for (int i = 0; i < jsonArray.length(); i++) {
				// A raw map, so the later add to items is unchecked.
				Map item = new HashMap();
				JSONObject obj =jsonArray.getJSONObject(i);
				
				item.put("CYMGarageId",obj.getString("CYMGarageId"));
                item.put("CreateTime",obj.getString("CreateTime"));
				item.put("UpdateTime",obj.getString("UpdateTime"));
				item.put("CarBrankImage",obj.getString("CarBrankImage"));	                
				// Server field names are renamed to the user record's keys so the current car and
				// garage rows share one layout.
				item.put("CheBaoCarCompositeId", obj.getString("CarLineId")); // 车辆的线路id
				item.put("trackmark", obj.getString("CarName")); // 车的名称（型号）
				item.put("carage", obj.getString("CarAge")); // 车龄
				item.put("carnumber", obj.getString("CarLicensePlate")); // 车牌号码
				item.put("EngineNumber", obj.getString("EngineNumber")); // 发动机号
				item.put("VIN", obj.getString("VIN")); // 车辆识别码
				item.put("logo_path", obj.getString("img_small")); // 车标志的图片路径
				
				
				items.add(item);
				// 默认所有选项未选中
                this.activity.checkedStates[i + 1] = false;
			}
			// Added after parsing so it always lands at position 0, which delete refuses and which
			// starts selected.
			items.add(0, (Map<String, String>) this.activity.app.accounts.get(this.activity.userId));
			this.activity.checkedStates[0] = true;       //将当前使用的车标亮
			// The task passes itself, so the UI step and its click listener reach the activity as
			// task.activity.
			this.activity.runOnUiThread(new GarageQueryResultTask(this, items));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
}
