/*
 * Updates the order buttons after a refund request. Only a body equal to "true" counts as success:
 * the primary button then reads 已提交, and both buttons are greyed and unclickable. Any other body,
 * empty included, shows a failure toast and restores 申请退款.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RefundResultHandler extends Handler {
	
	final RefundCallback callback;

        RefundResultHandler(RefundCallback callback) {
                this.callback = callback;
        }

        @Override
		public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Made clickable before branching; the success branch disables it again once it is
                // greyed.
                callback.listener.activity.primaryButton.setClickable(true);

                // Stricter than the cancel handler: "True" with a capital letter fails here.
                if (msg.obj.toString().length() == 0 || !msg.obj.toString().equals("true")){
                        Toast.makeText(callback.listener.activity, "请求提交失败", Toast.LENGTH_LONG).show();

                        callback.listener.activity.primaryButton.setText("申请退款");
                        callback.listener.activity.primaryButton.setClickable(true);
                } else {
                        callback.listener.activity.primaryButton.setText("已提交");
                        callback.listener.activity.primaryButton.setTextColor(Color.parseColor("#919191"));
                        callback.listener.activity.primaryButton.setBackgroundResource(R.drawable.white_corners_background);
                        callback.listener.activity.primaryButton.setClickable(false);

                        callback.listener.activity.secondaryButton.setBackgroundResource(R.drawable.white_corners_background);
                        callback.listener.activity.secondaryButton.setTextColor(Color.parseColor("#919191"));
                        callback.listener.activity.secondaryButton.setClickable(false);
                }
        }
}
