/*
 * Handles the server reply posted by CarItemQueryTask. It dismisses the loading dialog, parses the
 * reply into rows, binds a fresh CarItemAdapter to secondList and installs a CarItemClickListener.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class CarItemChooseHandler extends Handler {
	final CarItemChooseActivity activity;

	CarItemChooseHandler(CarItemChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 保养项数据加载，并初始化listview
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭窗口
		try {
			// Any dismiss failure is swallowed, so the list still loads.
			activity.loadingDialog.dismiss();
		} catch (Exception ex) {
		}

		// 初始化数据
		activity.secondAdapter = new CarItemAdapter(
				activity,
				activity.parseCarItems(msg.obj.toString(),
						"CYMCarPackageMaintainTiem",
						"CYMCarPackageMaintainTiemId", "CYMCarTiemId",
						"CYMCarPackageMaintainTiemName"));
		activity.secondList.setAdapter(activity.secondAdapter);
		activity.secondAdapter.notifyDataSetChanged();

		// 设置listview的item的点击处理
		activity.secondList
				.setOnItemClickListener(new CarItemClickListener(CarItemChooseHandler.this));
	}
}
