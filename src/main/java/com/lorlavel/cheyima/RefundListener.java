/*
 * Asks for a refund only after confirmation: the tap disables the primary button and opens a
 * dialog asking the user to confirm the refund, answered through RefundCallback.
 */
package com.lorlavel.cheyima;

import android.view.View;

import com.lorlavel.cheyima.utils.DialogFactory;

class RefundListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

        RefundListener(MyOrderInfoActivity activity) {
                this.activity = activity;
        }

        @Override
		public void onClick(View v) {
                
                activity.primaryButton.setClickable(false);
                DialogFactory.showConfirmDialog(activity, "您将申请退款，请确认?", new RefundCallback(this));
        }
}
