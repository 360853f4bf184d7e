/*
 * Starts the get-code flow once a phone number is entered. It begins the button countdown, then
 * either calls verifyCode for third-party sources or starts RequestCodeRunnable on a new thread.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener{

	final PasswordFoundBackActivity activity;
	SendCodeClickListener(PasswordFoundBackActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		if(activity.phoneEdit.getText()==null||activity.phoneEdit.getText().toString().length()==0){
			Toast.makeText(activity, "请填写手机号码！", Toast.LENGTH_LONG).show();
		}else{
			// The countdown starts before the branch, so the button is locked in both flows.
			activity.startCountdown();
			CodeResponseHandler responseHandler = new CodeResponseHandler(this);
			if(activity.thirdPartySource!=null){
				activity.verifyCode(activity.phoneEdit.getText().toString());
				return;
			}
			Thread thread = new Thread(new RequestCodeRunnable(this,responseHandler));
	        thread.start();
		}
	
	}
}
