package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {

	final ResiterActivity activity;
	private final Handler handler;
	
	CountdownTask2(ResiterActivity resiteractivity, Handler mHandler)
	{
		super();
		activity = resiteractivity;
		handler = mHandler;
	}
	
	 @Override
     public void run() {
 
		 activity.countdownSeconds = activity.countdownSeconds - 1; 
    	 Message msg = new Message(); 
    	 msg.obj = activity.countdownSeconds;
         handler.sendMessage(msg);
     }
}
