/*
 * A delayed task that sets currentTab back to 1, so the maintenance helper tap works again.
 */
package com.lorlavel.cheyima;

/**
 * Posted 1000 ms after a tap by MaintenanceHelperClickListener.
 */
class ResetMaintenanceClickTask implements Runnable {
    final MaintenanceHelperClickListener clickListener;

    ResetMaintenanceClickTask(MaintenanceHelperClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.currentTab = 1;
    }
}
