/*
 * Handler that parses the red-packet reply as a JSON array. Each voucher's face value becomes list
 * rows worth at most 30 each, and every row carries the voucher's create and expiry times. A fresh
 * HongBaoListAdapter is then set on the activity's list. A reply that fails to parse, or a missing
 * time field, shows a toast saying the user has no red packets and leaves the list as it was.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.adapter.HongBaoListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class HongBaoResultHandler extends Handler {
	final HongBaoActivity activity;

	HongBaoResultHandler(HongBaoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		try {
			JSONArray dataList = new JSONArray(msg.obj.toString());
			for (int i = 0; i < dataList.length(); i++) {
				JSONObject data = dataList.getJSONObject(i);
				// A face value that is not an integer is treated as 0, and a value of 0 produces
				// no rows.
				int price = 0;
				try {
					price = Integer.parseInt(data
							.getString("CYMVoucherFaceValue"));
				} catch (Exception e) {
					price = 0;
				}
				if (price != 0) {
					// Split the voucher into packets of 30 plus one for the remainder
					int i1 = price / 30;
					// For example, 75 gives i1 = 2 and i2 = 15, so the rows are 30, 30 and 15. A
					// value of 60 gives two rows of 30 and no remainder row. A negative value such
					// as -5 gives no 30-rows and one row of "-5".
					int i2 = price % 30;
					for(int j=0;j<i1;j++){
						Map<String, String> map = new HashMap<String, String>();
						map.put("price", "30");
						map.put("start_time", data.getString("CreateTime"));
						map.put("end_time", data.getString("Lifetime"));
						listData.add(map);
					}
					if(i2 != 0){
						Map<String, String> map = new HashMap<String, String>();
						map.put("price", i2+"");
						map.put("start_time", data.getString("CreateTime"));
						map.put("end_time", data.getString("Lifetime"));
						listData.add(map);
					}			
				}
			}

			// The last argument "0" is passed to the adapter as given.
			activity.adapter = new HongBaoListAdapter(listData, activity,
					"0");
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Toast.makeText(activity, "您还有没有红包，请速去示例应用相关平台领取吧！",
					1).show();
		}
	}
}
