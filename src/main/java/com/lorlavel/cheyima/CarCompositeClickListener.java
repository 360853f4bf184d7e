/*
 * Handles a tap on the right-hand composite list of ChangeCarActivity by copying the tapped row's
 * fields into the shared app.settings map under fixed keys. It then sets "finish" to "1" and
 * closes the activity with a custom transition. Rows come from rightItems, which CarLineHandler
 * fills with parseCarList.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CarCompositeClickListener implements AdapterView.OnItemClickListener {
	final ChangeCarActivity activity;

	CarCompositeClickListener(ChangeCarActivity activity) {
		this.activity = activity;
	}

	/**
	 *	listview的单击事件 
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes rightItems directly, so that list must be the one the right adapter
		// was built on.
		activity.app.settings.put("CheBaoCarCompositeId", (String) ((Map) activity.rightItems.get(
				arg2)).get("id"));
		activity.app.settings.put("CheBaoCarLineId",
				(String) ((Map) activity.rightItems.get(arg2)).get("name7"));
		activity.app.settings.put("CarLineName",
				(String) ((Map) activity.rightItems.get(arg2)).get("name1"));
		activity.app.settings.put("CarDisplacementName", (String) ((Map) activity.rightItems
				.get(arg2)).get("name2"));
		activity.app.settings.put("CarMJName", (String) ((Map) activity.rightItems.get(arg2)).get("name3"));
		activity.app.settings.put("CarAMTName", (String) ((Map) activity.rightItems.get(arg2)).get("name4"));
		// The small image path comes from the intent that opened the activity, not from the tapped
		// row.
		activity.app.settings.put("img_small", activity.intent.getStringExtra("img_small"));
		activity.app.settings.put("QCZJCarCluthName", null);
		activity.app.settings.put("finish", "1");
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_xz_in,
				R.anim.activity_xz_out);
	}
}
