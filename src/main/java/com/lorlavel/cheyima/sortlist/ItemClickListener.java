/*
 * On tapping a city row, saves its name with any ❤ removed and its latitude and longitude into the
 * application settings, then closes the picker.
 */
package com.lorlavel.cheyima.sortlist;

import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.application.DemoApplication;

/**
 * 选中城市：保存城市名和经纬度，关闭城市选择
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final SortListActivity activity;

	ItemClickListener(SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row from the activity's adapter by position, so that adapter must hold
		// BrandGroup items.
		BrandGroup city = (BrandGroup) activity.adapter.getItem(position);
		DemoApplication app = (DemoApplication) activity.getApplication();
		app.settings.put("City", city.getTitle().replace("❤", ""));
		app.settings.put("Latitude", city.getLat());
		app.settings.put("Longitude", city.getLng());
		activity.finish();
	}
}
