/*
 * Updates the order-detail screen after a delete request. When the body is non-empty and contains
 * "true", both buttons are greyed and locked, the primary showing 已删除, and FinishActivityTask
 * closes the activity 1500 ms later. Otherwise a failure toast appears and the primary button
 * returns to 删除订单 and becomes clickable.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteOrderResultHandler extends Handler {

    final DeleteOrderCallback callback;

    DeleteOrderResultHandler(DeleteOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Made clickable before branching; the success branch turns it off again after greying it.
		callback.listener.activity.primaryButton.setClickable(true);
		
		if (msg.obj.toString().length() != 0){
			// Substring match: a non-empty body counts as success if "true" appears anywhere in
			// it.
			if(msg.obj.toString().contains("true")){
				callback.listener.activity.primaryButton.setText("已删除");
				callback.listener.activity.primaryButton.setTextColor(Color.parseColor("#919191"));
				callback.listener.activity.primaryButton.setBackgroundResource(R.drawable.white_corners_background);
				callback.listener.activity.primaryButton.setClickable(false);
				
				callback.listener.activity.secondaryButton.setBackgroundResource(R.drawable.white_corners_background);
				callback.listener.activity.secondaryButton.setTextColor(Color.parseColor("#919191"));
				callback.listener.activity.secondaryButton.setClickable(false);
				
				// Delays the close by 1500 ms so the greyed state is shown before the screen goes
				// away.
				new Handler().postDelayed(new FinishActivityTask(this), 1500);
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
