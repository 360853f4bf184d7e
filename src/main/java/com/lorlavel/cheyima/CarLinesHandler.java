/*
 * Handles the reply listing a brand's car lines. It dismisses the dialog, parses the reply into
 * leftItems using three fields and sorts them with NameComparator. It then binds a new
 * ChangeCarAdapter to leftList and installs carLineClickListener.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.comparator.NameComparator;

import java.util.Collections;

class CarLinesHandler extends Handler {
	final ChangeCarActivity activity;

	CarLinesHandler(ChangeCarActivity activity) {
		this.activity = activity;
	}

	/**
	 * 初始化加载单品牌下的车型
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		//关闭提示框
		activity.loadingDialog.dismiss();

		String jsonInfor = (String) msg.obj;
		// 将得到的json数据转换成集合
		activity.leftItems = activity.parseCarList(
				jsonInfor, "CheBaoCarLines",
				"CheBaoCarLineId", "CheBaoCarLineName",
				"img_small", null, null, null, null, null,
				null);
		//排序
		NameComparator comparator = new NameComparator();
		// Sorting happens before the adapter is built, so tapped positions match the sorted
		// leftItems that CarLineQueryTask indexes later.
		Collections.sort(activity.leftItems, comparator);
		
		//初始化数据
		activity.leftAdapter = new ChangeCarAdapter(
				activity, activity.leftItems);
		activity.leftList.setAdapter(activity.leftAdapter);
		activity.leftList.setOnItemClickListener(activity.carLineClickListener);
	}
}
