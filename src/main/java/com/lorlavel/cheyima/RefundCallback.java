/*
 * Answer handler for the refund confirmation dialog. On confirm it starts RefundRequestTask on a
 * new thread with a RefundResultHandler for the reply. On cancel it re-enables the primary button
 * that RefundListener disabled.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class RefundCallback implements DialogCallback {
	
	final RefundListener listener;

        RefundCallback(RefundListener listener) {
                this.listener = listener;
        }

        @Override
		public void onConfirm() {
                
                RefundResultHandler refundResultHandler = new RefundResultHandler(this);

                Runnable requestTask = new RefundRequestTask(this, refundResultHandler);
                new Thread(requestTask).start();
        }
        
        @Override
		public void onCancel() {
                listener.activity.primaryButton.setClickable(true);
        }
}
