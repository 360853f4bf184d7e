/*
 * Receives CreateFloorTask's reply and sets firstLoad back to true so that another reply can be
 * submitted. On exactly "true" it reloads the thread, clears the input field and hides the soft
 * keyboard; on anything else it shows a retry toast.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class ReplyResultHandler extends Handler {

	final ReplySubmitListener submitListener;

	ReplyResultHandler(ReplySubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		submitListener.activity.firstLoad = true;
		if (msg.obj.equals("true")) {
			// If any of these three steps throws, the exception is printed and the remaining steps
			// are skipped.
			try {
				submitListener.activity.loadData();
				submitListener.activity.inputField.setText("");
				InputMethodManager imm = (InputMethodManager) submitListener.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(submitListener.activity.inputField.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(submitListener.activity, "回复不成功，请重试", Toast.LENGTH_LONG).show();
		}
	}

}
