/*
 * Main-thread handler for the collected-merchant list. Any reply other than "-1" or "-2" is parsed
 * by the activity and bound to the list, while those two codes show a toast saying that no
 * merchants have been collected.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class SelectFavoriteHandler extends Handler {
    final MySelectActivity activity;
    
    SelectFavoriteHandler(MySelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (!message.obj.equals("-1") && !message.obj.equals("-2")) {
            List favorites = activity.parseMerchants(message.obj.toString());
            activity.bindMerchants(favorites);
        } else {
            Toast.makeText(activity, "亲，您还没有收藏过任何商家！", 1).show();
        }
    }
}
