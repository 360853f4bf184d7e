/*
 * A delayed task that sets currentTab back to 1, so the personal info tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by PersonInfoClickListener.
 */
class ResetClickFlagTask implements Runnable {
    final PersonInfoClickListener clickListener;

    ResetClickFlagTask(PersonInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
