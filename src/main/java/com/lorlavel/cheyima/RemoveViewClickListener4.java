package com.lorlavel.cheyima;

import android.view.View;

class RemoveViewClickListener4 implements View.OnClickListener{

	final RequestMaintainNeedActivity activity;
	private final View view;
	
	RemoveViewClickListener4(RequestMaintainNeedActivity activity,View view){
		this.activity=activity;
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(view);
		
	}
}
