package com.lorlavel.cheyima;

import android.view.View;

class RemoveViewClickListener5 implements android.view.View.OnClickListener {

	final RequestMaintainNeedActivity activity; 
	private final View view;
    
	RemoveViewClickListener5(RequestMaintainNeedActivity requestmaintainneedactivity, View view1)
	{
		activity = requestmaintainneedactivity;
		view = view1;
	}
	
	
	
	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(view);

	}

}
