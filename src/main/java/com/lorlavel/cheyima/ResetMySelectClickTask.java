/*
 * A delayed task that sets currentTab back to 1, so the selection tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by MySelectClickListener.
 */
class ResetMySelectClickTask implements Runnable {
    final MySelectClickListener clickListener;

    ResetMySelectClickTask(MySelectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
