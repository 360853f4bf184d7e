/*
 * Opens a dialog whose text box holds the current product name, and on confirm writes the new text
 * back into the activity's nameView.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * 点击产品名称：弹出输入框修改名称
 */
class NameClickListener implements View.OnClickListener {

	final SweepCodeGoodsDetailActivity activity;

	NameClickListener(SweepCodeGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final EditText editText = new EditText(activity);
		// The box starts with the name currently shown.
		editText.setText(activity.nameView.getText());
		new AlertDialog.Builder(activity).setTitle("修改产品名称").setView(editText)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the view changes here, and ConfirmEditListener later copies it into
						// goodsName.
						activity.nameView.setText(editText.getText().toString());
					}
				}).show();
	}
}
