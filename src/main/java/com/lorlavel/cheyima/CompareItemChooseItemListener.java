/*
 * Opens the nearby-merchant screen for the tapped package entry. It passes the entry's ids, its
 * grouped item names as a string array, the saved person_X and person_Y settings, and the car line
 * and car type extras forwarded from the activity's own intent.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class CompareItemChooseItemListener implements AdapterView.OnItemClickListener {
		final CompareItemChooseHandler parent;

		CompareItemChooseItemListener(CompareItemChooseHandler paramCompareItemChooseHandler) {
			parent = paramCompareItemChooseHandler;
		}

		@Override
		public void onItemClick(AdapterView<?> paramAdapterView,
				View view
				, int arg2, long arg3) {
			Map<String, Object> localItem = (Map<String, Object>) parent.activity.listAdapter
					.getItem(arg2);
			Intent localIntent = new Intent(parent.activity,
					CompareShopInfoDisActivity.class);
			// toString throws if the entry has no value for this id.
			localIntent.putExtra("CYMCarPackageMaintainTiemId", localItem.get("CYMCarPackageMaintainTiemId").toString());
			// CompareItemChooseHandler stores the grouped names as an ArrayList, and copying them
			// into a String[] sends them as a string array extra; a package with one item gives a
			// one-element array.
			ArrayList<String> stringArrayList=(ArrayList<String>) localItem.get("CYMCarMaintainTiemName");
			String[] strings=new String[stringArrayList.size()];
			for(int i=0;i<stringArrayList.size();i++)
				strings[i]=stringArrayList.get(i);
			localIntent.putExtra("CYMCarMaintainTiemName",strings);
			localIntent.putExtra("CYMCarTiemId",
					localItem.get("CYMCarTiemId").toString());
			localIntent.putExtra("X", parent.activity.app.settings.get("person_X"));
			localIntent.putExtra("Y", parent.activity.app.settings.get("person_Y"));
			localIntent.putExtra("CarLineId",
					parent.activity.intent.getStringExtra("CarLineId"));
			localIntent.putExtra("mCarTypes",
					parent.activity.intent.getStringExtra("mCarTypes"));
			this.parent.activity.startActivity(localIntent);
			this.parent.activity.overridePendingTransition(R.anim.in_rightleft,
					R.anim.out_rightleft);
		}
	}
