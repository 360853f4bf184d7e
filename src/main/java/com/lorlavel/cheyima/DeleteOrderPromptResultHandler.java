/*
 * Interprets the delete response for the prompt flow and updates both order buttons. A non-empty
 * body containing "true" marks the order 已删除, greys and locks both buttons, and schedules
 * FinishOrderActivityTask to close the screen after 1500 ms. An empty body, or one without "true",
 * shows a failure toast and restores the 删除订单 label.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteOrderPromptResultHandler extends Handler {
	
	final DeleteOrderPromptCallback callback;

        DeleteOrderPromptResultHandler(DeleteOrderPromptCallback callback) {
                this.callback = callback;
        }

        @Override
		public void handleMessage(Message msg) {
                super.handleMessage(msg);
                
                // Made clickable before branching; the success branch turns it off again once it
                // is greyed.
                callback.listener.activity.primaryButton.setClickable(true);
                
                if (msg.obj.toString().length() != 0){
                        // Substring test: any body with "true" anywhere in it, for example
                        // {"ok":"true"}, counts as success, which is looser than the exact match
                        // used for cancel.
                        if(msg.obj.toString().contains("true")){
                                callback.listener.activity.primaryButton.setText("已删除");
                                callback.listener.activity.primaryButton.setTextColor(Color.parseColor("#919191"));
                                callback.listener.activity.primaryButton.setBackgroundResource(R.drawable.white_corners_background);
                                callback.listener.activity.primaryButton.setClickable(false);
                                
                                callback.listener.activity.secondaryButton.setBackgroundResource(R.drawable.white_corners_background);
                                callback.listener.activity.secondaryButton.setTextColor(Color.parseColor("#919191"));
                                callback.listener.activity.secondaryButton.setClickable(false);
                                
                                // A new Handler on this thread's looper delays the close by 1500
                                // ms, so the greyed 已删除 state stays visible for that long first.
                                new Handler().postDelayed(new FinishOrderActivityTask(this), 1500);
                        }else {
                                Toast.makeText(callback.listener.activity, "请求提交失败", Toast.LENGTH_LONG).show();
                                
                                callback.listener.activity.primaryButton.setText("删除订单");
                                callback.listener.activity.primaryButton.setClickable(true);
                        }
                } else {
                        Toast.makeText(callback.listener.activity, "请求提交失败", Toast.LENGTH_LONG).show();
                        
                        callback.listener.activity.primaryButton.setText("删除订单");
                        callback.listener.activity.primaryButton.setClickable(true);
                }
        }

            
}
