/*
 * Runs off the UI thread. It posts the entered phone number as the form field TelPhone to
 * AppConfig.sendPasswordCodeUrl, then forwards the raw reply string in msg.obj, with what left at
 * 0, to the handler given by CheckAccountClickListener.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CheckAccountTask implements Runnable {

	final CheckAccountClickListener parent;
	 private final Handler handler;
	 
	 CheckAccountTask(CheckAccountClickListener checkaccountclicklistener, Handler mHandler)
	 {
		 parent = checkaccountclicklistener;
		 handler = mHandler;
	 }
	
	public void run() {
    	 
		Map<String, String> params = new HashMap<String, String>();  
	
		params.put("TelPhone", parent.activity.phoneEdit.getText().toString());
	  	
		String result = HttpUtils.postForm(AppConfig.sendPasswordCodeUrl,params,AppConfig.charset);
	    
		Message msg = new Message();
		 
	    msg.obj = result;
		  
        // The message crosses to the handler's looper thread, where CheckAccountHandler reads
        // msg.obj as a String.
        handler.sendMessage(msg);

	}

}
