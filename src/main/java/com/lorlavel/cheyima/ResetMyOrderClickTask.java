/*
 * A delayed task that sets currentTab back to 1, so the order tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by MyOrderClickListener.
 */
class ResetMyOrderClickTask implements Runnable {
    final MyOrderClickListener clickListener;

    ResetMyOrderClickTask(MyOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
