/*
 * Handles the reply that CheckAccountTask delivers, on the main thread. Only "-505" is acted on:
 * the countdown is zeroed and an account-exists toast is shown, and every other reply is ignored.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CheckAccountHandler extends Handler{
	final CheckAccountClickListener parent;
	
	CheckAccountHandler(CheckAccountClickListener checkaccountclicklistener)
	{
		super();
		parent = checkaccountclicklistener;
	}
	
     public void handleMessage(Message msg) {
    	 
         super.handleMessage(msg);
       
         String str=(String) msg.obj;    
         // The null check comes before equals, so a missing reply is ignored rather than throwing.
         if(str !=null && str.equals("-505"))
         {
        	 parent.activity.countdownSeconds = 0;
        	 Toast toast = Toast.makeText(parent.activity, "账号已存在！", Toast.LENGTH_LONG);
             toast.show();
         }
           
     }
}
