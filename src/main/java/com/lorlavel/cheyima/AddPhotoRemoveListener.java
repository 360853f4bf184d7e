/*
 * Click handler that takes one given view out of the add-photo activity's container and then sets
 * the activity's rootView to null.
 */
package com.lorlavel.cheyima;

import android.view.View;

class AddPhotoRemoveListener implements View.OnClickListener {
	final AddPhotoActivity activity;
	private final View view;

	AddPhotoRemoveListener(AddPhotoActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.container.removeView(view);
		activity.rootView = null;
	}
}
