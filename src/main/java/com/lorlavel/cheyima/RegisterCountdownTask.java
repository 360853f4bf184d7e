/*
 * Timer tick of the resend countdown. It runs on the Timer's thread and leaves all view changes to
 * the handler.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

	final ResiterActivity activity;
	private final Handler handler;
	
	RegisterCountdownTask(ResiterActivity resiteractivity, Handler mHandler)
	{
		super();
		activity = resiteractivity;
		handler = mHandler;
	}
	
	 @Override
     public void run() {
 
		 // Decrements the shared counter first, so starting from 60 the first message carries 59.
		 activity.countdownSeconds = activity.countdownSeconds - 1; 
    	 Message msg = new Message(); 
    	 msg.obj = activity.countdownSeconds;
         handler.sendMessage(msg);
     }
}
