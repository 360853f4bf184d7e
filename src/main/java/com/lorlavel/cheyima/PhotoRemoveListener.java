/*
 * Removes the photo view it was built with from AddPhotoActivity's container and clears the
 * activity's rootView reference.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PhotoRemoveListener implements View.OnClickListener {

    private final View view;
	final AddPhotoActivity activity;
	
    PhotoRemoveListener(AddPhotoActivity activity, View view) {
    	this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		activity.container.removeView(view);
        activity.rootView = null;
	}

}
