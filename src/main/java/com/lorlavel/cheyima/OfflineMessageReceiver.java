/*
 * Prints the senders of offline chat messages that arrive in a broadcast. The user IDs come from
 * the "fromuser" array extra, the group IDs from the "fromgroup" array extra, with one line per
 * entry.
 */
package com.lorlavel.cheyima;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OfflineMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    OfflineMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] fromuser  = intent.getStringArrayExtra("fromuser");
        String[] fromgroup = intent.getStringArrayExtra("fromgroup");
        // A missing extra gives null, and that list is skipped. An empty array prints nothing.
        if (fromuser != null) {
            for (String s : fromuser) {
                System.out.println("收到user离线消息：" + s);
            }
        }
        if (fromgroup != null) {
            for (String s : fromgroup) {
                System.out.println("收到group离线消息：" + s);
            }
        }
    }
}
