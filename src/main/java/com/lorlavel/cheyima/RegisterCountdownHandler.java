/*
 * Main-thread side of the resend countdown. RegisterCountdownTask posts the remaining seconds from
 * the Timer thread, and this handler redraws sendCodeButton.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class RegisterCountdownHandler extends Handler {
	final ResiterActivity activity;
	private final Timer timer;

	RegisterCountdownHandler(ResiterActivity resiteractivity, Timer timer1)
	{
		super();
		activity = resiteractivity;
		timer = timer1;
	}
       
         public void handleMessage(Message msg) {
        	 
             super.handleMessage(msg);
          
             // At zero or below, the button is restored, the counter is reset to 60 for the next
             // send, and the timer is stopped so no further ticks arrive.
             if ((Integer)msg.obj <= 0) {
         
            	 activity.sendCodeButton.setBackgroundResource(R.drawable.big_btn_bg);
            	 activity.sendCodeButton.setClickable(true);
            	 activity.sendCodeButton.setText("获取验证码");
                 
            	 activity.countdownSeconds = 60; 
                 timer.cancel(); // 关闭这个timer
             } else {

            	 activity.sendCodeButton.setBackgroundResource(R.drawable.big_btn_bg_disable);
            	 activity.sendCodeButton.setClickable(false);
            	 // For example, obj 59 shows 正在获取(59s).
            	 activity.sendCodeButton.setText("正在获取(" + msg.obj +"s)");
             }
         }

}
