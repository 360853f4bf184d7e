/*
 * Receives the answer to the cancel-order confirmation dialog. Confirming starts the cancel
 * request on a background thread with a result handler. Declining re-enables the primary button
 * that CancelOrderListener disabled.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class CancelOrderCallback implements DialogCallback {
	
	final CancelOrderListener listener;

        CancelOrderCallback(CancelOrderListener listener) {
                this.listener = listener;
        }

        @Override
		public void onConfirm() {
                
                // The handler is built here, on the thread that calls onConfirm, so the response
                // is handled on that thread's looper.
                CancelOrderResultHandler cancelOrderResultHandler = new CancelOrderResultHandler(this);

                Runnable requestTask = new CancelOrderRequestTask(this, cancelOrderResultHandler);
                new Thread(requestTask).start();
        }
        
        @Override
		public void onCancel() {
                listener.activity.primaryButton.setClickable(true);
        }
        
}
