/*
 * Handles a maintenance reply on the main thread. Replies of 100 characters or fewer are ignored
 * and the current views stay as they are. A longer reply is compared with the given Mileage
 * record's data, and the list is rebuilt only when the text differs.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorlavel.cheyima.db.Mileage;

class CachedMaintainHandler extends Handler {
final MaintenanceFragment fragment;
private final Mileage cache;

CachedMaintainHandler(MaintenanceFragment fragment, Mileage cache) {
	this.fragment = fragment;
	this.cache = cache;
}

@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	String result = msg.obj.toString();
	if (result != null && result.length() > 100) {
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.emptyText.setVisibility(View.GONE);
		// 仅当数据与缓存不同时刷新列表并更新缓存
		if (!result.equals(cache.getMileageData())) {
			fragment.adapter = new MaintainItemAdapter(fragment, fragment.parseMaintenanceJson(result));
			fragment.listView.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
			Mileage mileage = new Mileage();
			mileage.setMileageData(result);
			// The new reply text is written to the Mileage store under the car composite id held
			// in the app cache.
			fragment.carInfoStore.updateMileage(
					mileage,
					fragment.app.cache.get(
							"CheBaoCarCompositeId")
							.toString());
		}
	}
}
}
