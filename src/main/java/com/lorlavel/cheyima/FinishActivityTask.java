/*
 * Delayed job posted by DeleteOrderResultHandler after a successful delete. It finishes the
 * order-detail activity, reached through the handler's callback chain, and plays the closing
 * transition.
 */
package com.lorlavel.cheyima;

class FinishActivityTask implements Runnable {

    final DeleteOrderResultHandler handler;

    FinishActivityTask(DeleteOrderResultHandler deleteOrderResultHandler) {
        this.handler = deleteOrderResultHandler;
    }

    @Override
    public void run() {
        handler.callback.listener.activity.finish();
        handler.callback.listener.activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }
}
