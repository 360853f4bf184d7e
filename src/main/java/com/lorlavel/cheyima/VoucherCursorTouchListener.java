/*
 * Makes the input field's cursor visible on any touch and returns false, so the touch is not
 * consumed and the view still handles it itself.
 */
package com.lorlavel.cheyima;

import android.view.MotionEvent;
import android.view.View;

class VoucherCursorTouchListener implements android.view.View.OnTouchListener
{
	final VoucherActivity activity;
	
	VoucherCursorTouchListener(final VoucherActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		/**
		 * 触摸时，显示光标
		 */
		activity.inputText.setCursorVisible(true);
		return false;
	}
}
