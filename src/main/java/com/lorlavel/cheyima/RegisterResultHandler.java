/*
 * Handles the RegisterTask reply on the main thread. It always restores the submit button first,
 * then maps the reply. "-1" means failure, "-2" means the account exists and "-909" means a wrong
 * code. Any other non-empty string counts as success: it is stored in app.settings as the password
 * along with the phone number and login flags, and the activity then closes.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterResultHandler extends Handler{
	final RegisterClickListener parent;
	
	RegisterResultHandler(RegisterClickListener registerclicklistener)
	{
		parent =registerclicklistener;
	}
	
     public void handleMessage(Message msg) {
    	 
         super.handleMessage(msg);
         
         // Restored before any branch, so every outcome, including failure, makes the button
         // usable again.
         parent.activity.submitButton.setClickable(true);  		
         parent.activity.submitButton.setBackgroundResource(R.drawable.big_btn_bg);
         parent.activity.submitButton.setText("注册");
         
         String str=(String) msg.obj;  
         if(str .equals("-1"))
         {
        	 Toast toast = Toast.makeText(parent.activity, "注册失败！", Toast.LENGTH_LONG);
             toast.show();
         }
         else if(str .equals("-2"))
         { 
        	 Toast toast = Toast.makeText(parent.activity, "账号已存在！", Toast.LENGTH_LONG); 
             toast.show();	 
         }
         else if (str .equals("-909"))
         {
        	 Toast toast = Toast.makeText(parent.activity, "验证码错误！", Toast.LENGTH_LONG);
             toast.show();
         }
         else if (str != null && str.length() != 0)
         { 
        	 // finish() only schedules the close, so the settings writes and toast below still run
        	 // in this call.
        	 parent.activity.finish();  
             parent.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); 
        	 
             parent.activity.app.settings.put("phonenumber",parent.activity.phoneEdit.getText().toString());
             parent.activity.app.settings.put("password",str);
             parent.activity.app.settings.put("landing_code","0");
             parent.activity.app.settings.put("can_landing","1");
             
             Toast toast = Toast.makeText(parent.activity, "注册成功！", Toast.LENGTH_LONG);
             toast.show(); 
         }
         else
         {	 
        	 Toast toast = Toast.makeText(parent.activity, "注册失败！", Toast.LENGTH_LONG);
             toast.show();
         } 
     }
}
