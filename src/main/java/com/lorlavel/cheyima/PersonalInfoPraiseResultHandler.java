/*
 * Receives the praise result on the main thread and either raises the shown count or warns that
 * the praise was already given.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

class PersonalInfoPraiseResultHandler extends Handler{
	final UserPersonalInfoActivity activity;
	private final TextView countView;
	PersonalInfoPraiseResultHandler(UserPersonalInfoActivity userInfoActivity, TextView countView){
		this.activity = userInfoActivity;
		this.countView = countView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading flag is reset whatever the result.
		activity.canLoad=true;
		if(msg.obj.equals("true")){

			// The text, minus "赞" and spaces, must be an integer or parseInt throws; the count is
			// then increased by one on screen only.
			String before = countView.getText().toString().replace("赞", "").replace(" ", "");
			int begin = Integer.parseInt(before);
			String result = (begin +1) + "";
			countView.setText(result);
		}else{
			// A duration of 1 equals Toast.LENGTH_LONG.
			Toast.makeText(activity, "亲，你已经赞过了哦", 1).show();
		}
	}
	
}
