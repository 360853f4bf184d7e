/*
 * Handles a tap on the cancel-order button by disabling the primary button and asking for
 * confirmation; CancelOrderCallback decides what happens next.
 */
package com.lorlavel.cheyima;

import android.view.View;

import com.lorlavel.cheyima.utils.DialogFactory;

class CancelOrderListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

        CancelOrderListener(MyOrderInfoActivity activity) {
                this.activity = activity;
        }

        @Override
		public void onClick(View v) {
                
                // Disabled first so repeated taps cannot open several dialogs while one is
                // pending.
                activity.primaryButton.setClickable(false);
                DialogFactory.showConfirmDialog(activity, "您将取消该订单，请确认?", new CancelOrderCallback(this));
        }
}
