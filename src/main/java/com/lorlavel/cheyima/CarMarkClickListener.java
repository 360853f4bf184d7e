/*
 * Reacts to a brand tap in one of two modes chosen by the CANSENDMARK extra. When the extra is
 * true it stores the brand name as round_mark in app.settings and closes. Otherwise it opens
 * ChangeCarActivity with the brand's id, name and small image path.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.sortlist.BrandGroup;

class CarMarkClickListener implements AdapterView.OnItemClickListener {
	final ChooseCarMarkActivity activity;

	CarMarkClickListener(ChooseCarMarkActivity activity) {
		this.activity = activity;
	}

	/**
	 * listview的item的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The intent is re-read from getIntent on every tap, before the flag is checked.
		activity.intent = activity.getIntent();
		if (activity.intent.getBooleanExtra("CANSENDMARK", false)) {
			// arg2 indexes brandGroups, so that list must be in the order the list view shows.
			activity.app.settings.put("round_mark", ((BrandGroup) activity.brandGroups
					.get(arg2)).getName());
			activity.finish();
			activity.overridePendingTransition(R.anim.activity_xz_in,
					R.anim.activity_xz_out);
		} else {
			//创建Intent
			Intent intent = new Intent(activity, ChangeCarActivity.class);
			// These extra names are what the next screen reads: CarLinesQueryTask reads
			// CheBaoCarBrandId and CarCompositeClickListener reads img_small.
			intent.putExtra("CheBaoCarBrandId", ((BrandGroup) activity.brandGroups
					.get(arg2)).getId());
			intent.putExtra("CarBrankName", ((BrandGroup) activity.brandGroups
					.get(arg2)).getName());
			intent.putExtra("img_small", ((BrandGroup) activity.brandGroups
					.get(arg2)).getSmallImagePath());
			//开启activity
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_enter,
					R.anim.activity_exit);
		}
	}
}
