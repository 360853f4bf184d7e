/*
 * Applies the server reply for one favorite delete to the activity's list. Each delete gets its
 * own handler, which remembers the row index. On success the handler removes that row, refreshes
 * the adapter and marks the cached list as stale.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the reply to a favorite delete and drops the row from the list only on success.
 */
class SelectDeleteResultHandler extends Handler {
    final MySelectActivity activity;
    /**
     * This is the index of the row to delete, fixed when the handler is made.
     */
    private final int position;
    
    SelectDeleteResultHandler(MySelectActivity myselectactivity, int i) {
        this.activity = myselectactivity;
        position = i;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only "1" counts as success; any other reply leaves the list unchanged without telling
        // the user.
        if (message.obj.equals("1")) {
            Toast.makeText(activity, "删除成功！", 1).show();
            // Removal uses the position captured when the click happened, so the list must not
            // change before the reply arrives.
            activity.merchants.remove(position);
            activity.adapter.notifyDataSetChanged();
            // The cached list still holds the deleted row: load it afresh next time.
            activity.app.settings.put("MySelect_code", "1");
        }
    }
}
