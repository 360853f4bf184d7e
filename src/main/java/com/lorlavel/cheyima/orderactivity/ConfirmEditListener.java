/*
 * Handles the edit dialog's confirm button by copying the edited values into the activity's
 * fields, closing the dialog and then sending the order.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * 修改名称/规格后确定：保存修改并提交订单
 */
class ConfirmEditListener implements View.OnClickListener {

	final SweepCodeGoodsDetailActivity activity;
	private final TextView subtitleView;
	private final TextView specView;
	private final Dialog dialog;

	ConfirmEditListener(SweepCodeGoodsDetailActivity activity, TextView subtitleView, TextView specView,
			Dialog dialog) {
		this.activity = activity;
		this.subtitleView = subtitleView;
		this.specView = specView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.subtitle = subtitleView.getText().toString();
		// The name comes from the activity's nameView, which NameClickListener may have changed,
		// and not from this dialog.
		activity.goodsName = activity.nameView.getText().toString();
		// Keeps the first character of the old spec as a prefix. For example, old spec "A100" with
		// input "200" gives "A200", and an empty or null old spec gives just the input.
		String kind = activity.spec == null || activity.spec.length() == 0 ? "" : activity.spec.substring(0, 1);
		activity.spec = kind + specView.getText().toString();
		// The fields are saved before submitOrder so the order carries the edited values.
		dialog.dismiss();
		activity.submitOrder();
	}
}
