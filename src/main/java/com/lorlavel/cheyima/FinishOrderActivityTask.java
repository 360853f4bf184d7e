/*
 * Posted with a 1500 ms delay by DeleteOrderPromptResultHandler once a delete succeeds. It closes
 * the order-detail activity and applies the close-enter and close-exit animations.
 */
package com.lorlavel.cheyima;

class FinishOrderActivityTask implements Runnable {
	
	final DeleteOrderPromptResultHandler handler;

        FinishOrderActivityTask(DeleteOrderPromptResultHandler handler) {
                this.handler = handler;
        }

        @Override
        public void run() {
                handler.callback.listener.activity.finish();
                
                handler.callback.listener.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
}
