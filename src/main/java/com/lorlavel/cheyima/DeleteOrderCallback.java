/*
 * Confirmation-dialog callback for deleting an order. On confirm it pairs a
 * DeleteOrderResultHandler with a DeleteOrderRequestTask and runs the request on a new thread. On
 * cancel it makes the primary button clickable again.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class DeleteOrderCallback implements DialogCallback {

    final DeleteOrderListener listener;

    DeleteOrderCallback(DeleteOrderListener listener) {
        this.listener = listener;
    }

    @Override
	public void onConfirm() {

		DeleteOrderResultHandler deleteOrderResultHandler = new DeleteOrderResultHandler(this);

		Runnable requestTask = new DeleteOrderRequestTask(this, deleteOrderResultHandler);
	    new Thread(requestTask).start();
		
	}
    
    @Override
	public void onCancel() {
		listener.activity.primaryButton.setClickable(true);
	}
}
