/*
 * Receives the favorite request's response on the UI thread and turns it into a toast. "1" means
 * saved, "-1" or "-2" a network failure, and any other string that the shop is already favorited.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 收藏结果处理器
 */
class FavoriteResultHandler extends Handler {

    final FavoriteClickListener parent;

    private final TextView textView;


    FavoriteResultHandler(FavoriteClickListener parent, TextView tv) {
        this.parent = parent;
        textView = tv;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Re-enables the view that FavoriteClickListener disabled, whatever the outcome.
        textView.setClickable(true);
        if (msg.obj.equals("1")) {
            Toast.makeText(parent.activity, "收藏成功", Toast.LENGTH_SHORT).show();
            parent.activity.popupWindow.dismiss();
            // "1" is written under "MySelect_code" in the shared app settings only on success.
            parent.activity.app.settings.put("MySelect_code", "1");
        } else if (msg.obj.equals("-2") || msg.obj.equals("-1")) {
            Toast.makeText(parent.activity, "网络异常，收藏失败!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity, "该商家已收藏!", Toast.LENGTH_SHORT).show();
        }
    }
}
