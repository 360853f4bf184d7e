/*
 * Dialog callback for the prompt-based delete flow. It mirrors DeleteOrderCallback but wires
 * DeleteOrderPromptRequestTask to DeleteOrderPromptResultHandler, whose success path closes the
 * screen through FinishOrderActivityTask.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.DialogCallback;

class DeleteOrderPromptCallback implements DialogCallback {
	
	final DeleteOrderPromptListener listener;

        DeleteOrderPromptCallback(DeleteOrderPromptListener listener) {
                this.listener = listener;
        }

        @Override
		public void onConfirm() {
                
                DeleteOrderPromptResultHandler handler = new DeleteOrderPromptResultHandler(this);

                Runnable requestTask = new DeleteOrderPromptRequestTask(this, handler);
                new Thread(requestTask).start();
        }
        
        @Override
		public void onCancel() {
                // Undoes the setClickable(false) from DeleteOrderPromptListener when the user
                // declines.
                listener.activity.primaryButton.setClickable(true);
        }
        
}
