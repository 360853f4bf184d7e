/*
 * Validates the registration form and starts two independent threads. The phone number must be
 * valid, the verification code non-empty, and the password non-empty and equal to its
 * confirmation. RegisterTask sends the registration, and RegisterResultHandler shows its reply on
 * the main thread. EaseMobAccountTask creates the chat account at the same time, with no ordering
 * between the two and no check of either result.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class RegisterClickListener implements android.view.View.OnClickListener {
	
    final ResiterActivity activity;
    
    RegisterClickListener(ResiterActivity resiteractivity)
    {
    	activity = resiteractivity;
    }
         
	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		
		// The phone check runs first and returns, so later toasts never stack on top of this one.
		if(!(activity.isValidPhone(activity.phoneEdit.getText().toString())))
		{
			Toast toast3 = Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_LONG);
			toast3.show();
			return;
		}
		
		// The verification code is only checked for being non-empty here; the server reports a
		// wrong code as "-909".
		if(activity.verifyCodeEdit.getText() != null && activity.verifyCodeEdit.getText().toString().length() != 0)
		{       
		    if(activity.passwordEdit.getText() != null && activity.passwordEdit.getText() != null && activity.passwordEdit.getText().toString().length() != 0 
				)
		    {
		    	if(activity.passwordEdit.getText().toString().equals(activity.confirmPasswordEdit.getText().toString()))
				{

		    		// The button is disabled to block double submission; RegisterResultHandler
		    		// re-enables it whatever the reply.
		    		activity.submitButton.setClickable(false);
		    		activity.submitButton.setBackgroundResource(R.drawable.big_btn_bg_disable);
		    		activity.submitButton.setText("正在提交申请...");
		    		
					// Created on the UI thread so that the reply is handled on the main looper.
					final Handler mHandler = new RegisterResultHandler(this);
					
			        Runnable runnable = new RegisterTask(this, mHandler);
			        // 启动线程
			        new Thread(runnable).start();
			        
			        // The chat account is requested even if the server registration later fails.
			        Runnable runnableEasemobAccount = new EaseMobAccountTask(this);
			        new Thread(runnableEasemobAccount).start();
						
				}
				else
				{
						
					Toast toast4 = Toast.makeText(activity, "两次输入的密码不正确，请重新输入", Toast.LENGTH_LONG);
					toast4.show();
				}	
		    }
		    else
		    {
		    	Toast toast5 = Toast.makeText(activity, "两次输入的密码不正确，请重新输入", Toast.LENGTH_LONG);
		    	toast5.show();
		    }
			    
		}
		else
		{
			Toast toast = Toast.makeText(activity, "请输入正确的验证码！", Toast.LENGTH_LONG);
            toast.show();
		}
			
	}

}
