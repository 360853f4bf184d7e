/*
 * Returns the tapped maintenance item to the caller by copying two ids and a display name into an
 * Intent, setting result code 50017 and finishing.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CarItemClickListener implements AdapterView.OnItemClickListener {
	final CarItemChooseHandler handler;

	CarItemClickListener(CarItemChooseHandler handler) {
		this.handler = handler;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row is read from secondAdapter, which CarItemChooseHandler bound.
		Map row = (Map) handler.activity.secondAdapter.getItem(arg2);
		Intent it = new Intent();
		it.putExtra("CYMCarPackageMaintainTiemId",
				(String) row.get("CYMCarPackageMaintainTiemId"));
		it.putExtra("CYMCarTiemId", (String) row.get("CYMCarTiemId"));
		// The name is prefixed with selectedCarId and a hyphen, so car "A3" and item "Oil" give
		// "A3-Oil".
		it.putExtra("CYMCarPackageMaintainTiemName",
				handler.activity.selectedCarId + "-" + (String) row.get("CYMCarPackageMaintainTiemName"));
		handler.activity.setResult(50017, it);
		handler.activity.finish();
	}
}
