/*
 * A delayed task that sets currentTab back to 1, so the settings tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by SettingClickListener.
 */
class ResetSettingClickTask implements Runnable {
    final SettingClickListener clickListener;

    ResetSettingClickTask(SettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
