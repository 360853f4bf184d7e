/*
 * A delayed task that sets currentTab back to 1, so the car track tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by MyCarTrackClickListener.
 */
class ResetMyCarTrackClickTask implements Runnable {
    final MyCarTrackClickListener clickListener;

    ResetMyCarTrackClickTask(MyCarTrackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
