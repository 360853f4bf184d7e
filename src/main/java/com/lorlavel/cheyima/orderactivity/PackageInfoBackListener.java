/*
 * Back button for the package info screen: it closes that activity and plays the left slide
 * transition.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import com.lorlavel.cheyima.R;

class PackageInfoBackListener implements View.OnClickListener {

	CYMPackageMBInfoActivity activity;

	PackageInfoBackListener(CYMPackageMBInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {			
		activity.finish();
		// overridePendingTransition has to follow finish so the custom animation replaces the
		// default exit one.
		activity.overridePendingTransition(R.anim.left_out, R.anim.left_in);
	}
}
