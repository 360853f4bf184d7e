/*
 * Cancel handler for the reply input in TieBarReplyActivity: it removes the given view from the
 * activity's inputLayout and hides the soft keyboard.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 取消按钮点击监听器。
 */

class ReplyDismissListener implements View.OnClickListener {
	final TieBarReplyActivity activity;
	private final View view;
	private final EditText input;
	ReplyDismissListener(TieBarReplyActivity tieBarReplyActivity, View view, EditText input){
		this.activity = tieBarReplyActivity;
		this.view = view;
		this.input = input;
	}
	@Override
	public void onClick(View v) {
		activity.inputLayout.removeView(view);
		InputMethodManager imm = ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE));  
		// Flag 0 adds no conditions; the token must belong to the window currently using the
		// keyboard, or nothing is hidden.
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
	}
}
