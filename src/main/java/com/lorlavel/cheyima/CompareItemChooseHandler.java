/*
 * Receives the server response string, parses it into rows with the activity's parseItems, and
 * groups them into one entry per package for the activity's list. It then installs a new
 * CarPackageAdapter and an item click listener. The message object must be the response string
 * that CompareItemChooseLoader sends.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CompareItemChooseHandler extends Handler {
		final CompareItemChooseActivity activity;

		CompareItemChooseHandler(
				CompareItemChooseActivity paramCompareItemChooseActivity) {
			activity = paramCompareItemChooseActivity;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String str1 = (String) msg.obj;
			List<Map<String, String>> list = this.activity
					.parseItems(str1,
							"CYMCarMaintainTiemAndPackageMaintainTiem");
			List<Map<String, Object>> localListItem = new ArrayList<Map<String, Object>>();
			
			// consecutive rows of the same package are merged into one entry
			for (int j = 0; j < list.size(); j++) {
				Map<String,Object> localItem = new HashMap<String, Object>();
				ArrayList<String> logo_imgArrayList=new ArrayList<String>();
				localItem.put("CYMCarTiemId", list.get(j).get("CYMCarTiemId"));
				localItem.put("CYMCarPackageMaintainTiemId", list.get(j).get("CYMCarPackageMaintainTiemId"));
				localItem.put("CYMCarPackageMaintainTiemName", list.get(j).get("CYMCarPackageMaintainTiemName"));
				logo_imgArrayList.add(list.get(j).get("CYMCarMaintainTiemName"));
				// Only adjacent rows are merged, so the input must be ordered by package. For
				// example names A, A, B give two entries: A with two item names and B with one.
				// Each entry keeps the ids of its first row, and the outer j++ then steps past the
				// last merged row.
				while(j+1 < list.size() && list.get(j+1).get("CYMCarPackageMaintainTiemName").equals((String)localItem.get("CYMCarPackageMaintainTiemName")))
				{
					j=j+1;
					logo_imgArrayList.add(list.get(j).get("CYMCarMaintainTiemName"));
				}
				localItem.put("CYMCarMaintainTiemName", logo_imgArrayList);
				localListItem.add(localItem);
			}
			
			// The adapter and listener are set here because the list has no data until the
			// response arrives.
			this.activity.listAdapter=new CarPackageAdapter(localListItem,this.activity);
			this.activity.listView.setAdapter(this.activity.listAdapter);
			this.activity.listView
					.setOnItemClickListener(new CompareItemChooseItemListener(this));
		}
	}
