/*
 * Restores focusability on problemEdit whenever the attached view is touched. Returning false
 * leaves the touch to the view's normal handling.
 */
package com.lorlavel.cheyima;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时让问题输入框重新可以获取焦点
 */
class FocusTouchListener implements View.OnTouchListener{

	final RequestMaintainNeedActivity activity;
	
	FocusTouchListener(RequestMaintainNeedActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.problemEdit.setFocusable(true);
		activity.problemEdit.setFocusableInTouchMode(true);
		return false;
	}
}
