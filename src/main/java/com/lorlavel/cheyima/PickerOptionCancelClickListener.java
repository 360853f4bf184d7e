/*
 * Cancel option of the same popup. It removes the view handed in at construction from rootLayout
 * and does nothing else.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PickerOptionCancelClickListener implements android.view.View.OnClickListener {

	final RequestMaintainNeedActivity activity; 
	private final View view;
    
	PickerOptionCancelClickListener(RequestMaintainNeedActivity requestmaintainneedactivity, View view1)
	{
		activity = requestmaintainneedactivity;
		view = view1;
	}
	
	
	
	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(view);

	}

}
