/*
 * When the forced-logout dialog is confirmed, logs the user out, finishes the activity and ends
 * the process.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.SingleCallback;

class LogoutExitCallback implements SingleCallback {
    final DisconnectHandlingTask task;

    LogoutExitCallback(DisconnectHandlingTask task) {
        this.task = task;
    }

    @Override
    public void onClick() {
        task.connectionListener.activity.app.logout2();
        task.connectionListener.activity.finish();
        // This ends the process at once, so the two calls above must come first.
        System.exit(0);
    }
}
