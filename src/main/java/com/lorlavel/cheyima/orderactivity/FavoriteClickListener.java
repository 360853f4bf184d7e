/*
 * Handles the favorite entry of the popup menu. A logged-in user (settings "landing_code" equal to
 * "1") gets a background FavoriteRequestTask whose reply FavoriteResultHandler shows on the UI
 * thread. Anyone else is sent to PersonInfoActivity with a prompt to log in.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

/**
 * 收藏点击监听器
 */
class FavoriteClickListener implements View.OnClickListener {

    final RepairShopActivity activity;

    private final TextView textView;


    FavoriteClickListener(RepairShopActivity act, TextView tv) {
        activity = act;
        textView = tv;
    }

    @Override
    public void onClick(View v) {
        // The view stays unclickable until the handler gets the reply, so repeated taps can't
        // start duplicate requests; the logged-out branch re-enables it at once.
        textView.setClickable(false);
        activity.popupWindow.dismiss();
        if (activity.app.settings.get("landing_code") != null && activity.app.settings.get("landing_code").equals("1")) {
            // The handler is built here on the UI thread, so its messages are handled there.
            FavoriteResultHandler favoriteHandler = new FavoriteResultHandler(this, textView);
            new Thread(new FavoriteRequestTask(this, favoriteHandler)).start();
        } else {
            textView.setClickable(true);
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
