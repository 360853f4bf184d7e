/*
 * Main-thread handler for the membership-card query reply: it closes the progress dialog and, when
 * data came back, renders the cards and enables the buy button.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

class QueryResultHandler extends Handler {

	final MembershipCardActivity activity;
	private final Dialog progressDialog;

	QueryResultHandler(MembershipCardActivity activity, Dialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		progressDialog.dismiss();
		// A null reply or one of 20 characters or fewer shows nothing and leaves the buy button's
		// clickable state unchanged.
		if (msg.obj != null && msg.obj.toString().length() > 20) { // 如果取到了数据
			activity.renderCards(msg.obj.toString()); // 根据返回的数据显示内容
			activity.buyButton.setClickable(true); // 设置“购买”按钮可用
		}
	}
}
