/*
 * Confirm option of a popup in RequestMaintainNeedActivity. Like cancel, it only removes its view
 * from rootLayout.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PickerOptionConfirmClickListener implements View.OnClickListener{

	final RequestMaintainNeedActivity activity;
	private final View view;
	
	PickerOptionConfirmClickListener(RequestMaintainNeedActivity activity,View view){
		this.activity=activity;
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(view);
		
	}
}
