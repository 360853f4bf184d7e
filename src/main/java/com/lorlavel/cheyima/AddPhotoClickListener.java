/*
 * Opens the photo popup when the add tile is tapped, and keeps it stored so a repeat tap opens no
 * second popup.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;

	AddPhotoClickListener(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if(null == adapter.activity.popupView)
			adapter.activity.popupView = adapter.activity.showPhotoPopup();
	}
}
