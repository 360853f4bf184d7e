/*
 * Handles the reply from a fresh maintenance query. It ends the pull-to-refresh and hides the
 * loading view first, whatever the outcome. A reply longer than 100 characters rebuilds the list
 * and is inserted into the Mileage store for the current car; otherwise the empty text is shown.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorlavel.cheyima.db.Mileage;

class MaintainResultHandler extends Handler {
final MaintenanceFragment fragment;

MaintainResultHandler(MaintenanceFragment fragment) {
	this.fragment = fragment;
}

@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	fragment.listView.onRefreshComplete();
	String result = msg.obj.toString();
	fragment.hideLoading();
	if (result != null && result.length() > 100) {
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.emptyText.setVisibility(View.GONE);
		fragment.adapter = new MaintainItemAdapter(fragment, fragment.parseMaintenanceJson(result));
		fragment.listView.setAdapter(fragment.adapter);
		fragment.adapter.notifyDataSetChanged();
		Mileage mileage = new Mileage();
		// The cached composite id must parse as an int, or parseInt throws NumberFormatException.
		mileage.setCarId(Integer.parseInt(
				fragment.app.cache.get("CheBaoCarCompositeId")
						.toString()));
		mileage.setMileageData(result);
		fragment.carInfoStore.insertMileage(mileage);
	} else {
		fragment.listView.setVisibility(View.INVISIBLE);
		fragment.emptyText.setVisibility(View.VISIBLE);
	}
}
}
