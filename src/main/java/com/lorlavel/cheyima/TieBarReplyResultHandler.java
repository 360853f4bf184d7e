/*
 * Handles the reply to a posted comment on the UI thread. The view field is the input row to
 * remove on success. The input is the text box whose window token is used to hide the keyboard.
 * Results go through owner.activity, the TieBarReplyActivity that owns the submit listener.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class TieBarReplyResultHandler extends Handler{
	final TieBarReplySubmitListener owner;
	private final View view;
	private final EditText input;
	TieBarReplyResultHandler(TieBarReplySubmitListener replySubmitListener, View view, EditText input){
		this.owner = replySubmitListener;
		this.view = view;
		this.input = input;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The submit gate is reopened first, whatever the result, so the user can retry after a
		// failure.
		owner.activity.refreshing = true;
		// The server reply is compared to the literal "true"; anything else, including an empty
		// string, counts as failure. A null obj would throw here.
		if(msg.obj.equals("true")){
			try{
			// On success the list is reloaded, the input row is removed and the keyboard is
			// hidden; any exception is only logged.
			owner.activity.loadData();
			// Setting this makes TieBarReplyBackClickListener return result 20001 when the screen
			// is closed.
			owner.activity.isLoading = true;
			owner.activity.inputLayout.removeView(view);
			
			InputMethodManager imm = ((InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE));  
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
		}catch(Exception e){
			e.printStackTrace();
		}
	}else{
		Toast.makeText(owner.activity, "回复不成功，请重试", 1).show();
	}
}
}
