/*
 * Validates the registration form and, if the input passes, starts the activity's resend countdown
 * and sends the phone number from a background thread. The phone number is checked first. The
 * password must be non-empty and equal to its confirmation. The server reply reaches a
 * CheckAccountHandler on the main thread.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class CheckAccountClickListener implements android.view.View.OnClickListener{	
	final ResiterActivity activity;
	
	CheckAccountClickListener(ResiterActivity resiteractivity)
	{
		activity = resiteractivity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		
		// The phone format check comes first and returns early, so a bad number never reaches the
		// password checks.
		if(!(activity.isValidPhone(activity.phoneEdit.getText().toString())))
		{
			Toast toast1 = Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_LONG);
			toast1.show();
			return;
		}
		
		// An empty password falls through to the same mismatch toast as unequal passwords.
		if(activity.phoneEdit.getText() != null && activity.passwordEdit.getText() != null && activity.passwordEdit.getText().toString().length() != 0 
				)
		{
			if(activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString()))
			{      
				
				// The countdown starts before the request goes out; CheckAccountHandler sets
				// countdownSeconds to 0 if the reply is "-505".
				activity.startCountdown();
				// The Handler is built here on the UI thread, so it is bound to the main looper
				// and may touch views.
				final Handler mHandler = new CheckAccountHandler(this);
				
		        Runnable runnable1 = new CheckAccountTask(this, mHandler);
		        new Thread(runnable1).start();
				
			}
			else
			{

				Toast toast2 = Toast.makeText(activity, "两次输入的密码不正确，请重新输入", Toast.LENGTH_LONG);
				toast2.show();
			}	
		}
		else
		{
			Toast toast3 = Toast.makeText(activity, "两次输入的密码不正确，请重新输入", Toast.LENGTH_LONG);
			toast3.show();
		}
			
	}
	

}
