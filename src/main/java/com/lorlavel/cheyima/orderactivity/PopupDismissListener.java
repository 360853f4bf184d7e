/*
 * Closes the selected-goods popup by removing its view from the activity's container and clearing
 * popupView.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 关闭已选商品弹窗
 */
class PopupDismissListener implements View.OnClickListener {

	final CustomPackageActivity activity;
	private final View popup;

	PopupDismissListener(CustomPackageActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.container.removeView(popup);
		// popupView is cleared so the activity sees that no popup is open.
		activity.popupView = null;
	}
}
