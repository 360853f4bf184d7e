/*
 * Applies the cancel-order response to the order-detail screen. Only the exact bodies "true" or
 * "True" count as success: the primary button then shows 已取消, and both buttons are greyed and made
 * unclickable. Any other body, including an empty one, shows a failure toast and restores the 取消订单
 * label.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CancelOrderResultHandler extends Handler {
	
	final CancelOrderCallback callback;

        CancelOrderResultHandler(CancelOrderCallback callback) {
                this.callback = callback;
        }

        @Override
		public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Made clickable before branching; the success branch turns it off again after
                // greying it.
                callback.listener.activity.primaryButton.setClickable(true);

                // The comparison is exact, so a body such as "TRUE" or "true" followed by a
                // newline is treated as failure.
                if (msg.obj.toString().length() == 0 || (!msg.obj.toString().equals("true") && !msg.obj.toString().equals("True"))){
                        Toast.makeText(callback.listener.activity, "请求提交失败", Toast.LENGTH_LONG).show();

                        callback.listener.activity.primaryButton.setText("取消订单");
                        callback.listener.activity.primaryButton.setClickable(true);
                } else {
                        callback.listener.activity.primaryButton.setText("已取消");
                        callback.listener.activity.primaryButton.setTextColor(Color.parseColor("#919191"));
                        callback.listener.activity.primaryButton.setBackgroundResource(R.drawable.white_corners_background);
                        callback.listener.activity.primaryButton.setClickable(false);

                        callback.listener.activity.secondaryButton.setBackgroundResource(R.drawable.white_corners_background);
                        callback.listener.activity.secondaryButton.setTextColor(Color.parseColor("#919191"));
                        callback.listener.activity.secondaryButton.setClickable(false);
                }
        }

}
