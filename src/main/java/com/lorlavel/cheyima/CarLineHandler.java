/*
 * Receives the composite query reply and always dismisses the dialog first. A usable reply is
 * parsed into rightItems and bound to rightList through a new ChangeCarAdapter. The activity's
 * composite click listener is then attached.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class CarLineHandler extends Handler {
	final CarLineClickListener owner;

	CarLineHandler(CarLineClickListener owner) {
		this.owner = owner;
	}

	/**
	 * 加载车系窗口
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.activity.loadingDialog.dismiss();
		String str = (String) msg.obj;
		// A null reply, or one of 10 characters or fewer, leaves the right list unchanged; this
		// length check is the only test before parsing.
		if ((str != null) && (str.length() > 10)) {
			owner.activity.rightItems = owner.activity.parseCarList(str,
					"CheBaoCarComposites", "CheBaoCarCompositeId",
					"CheBaoLineIsNewYesorNo", "CheBaoCarBrandName",
					"CheBaoCarLineName", "CheBaoCarDisplacementName",
					"CheBaoCarMJName", "CarNeedOiML",
					"CheBaoCarLineIsNewYesorNOName",
					"CheBaoCarLineId");

			owner.activity.rightAdapter = new ChangeCarAdapter(
					owner.activity, owner.activity.rightItems);
			owner.activity.rightList
					.setAdapter(owner.activity.rightAdapter);

			//添加监听事件
			owner.activity.rightList
					.setOnItemClickListener(owner.activity.carCompositeClickListener);
		}
	}
}
