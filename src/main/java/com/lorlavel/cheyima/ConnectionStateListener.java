/*
 * Listens for chat connection changes. A disconnect is handed to the UI thread together with its
 * error code, and a connect does nothing.
 */
package com.lorlavel.cheyima;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
    final MainActivity activity;

    ConnectionStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int error) {
        // The task shows a dialog, so it runs through runOnUiThread. If this is already the UI
        // thread, it runs at once.
        activity.runOnUiThread(new DisconnectHandlingTask(this, error));
    }
}
