/*
 * Handles the chat menu entry of RepairShopActivity by closing its popup menu and opening
 * InteractionActivity for that shop.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.R;

/**
 * 菜单"聊天"：关闭菜单，打开与商家的咨询界面
 */
class ChatMenuClickListener implements View.OnClickListener {

    final RepairShopActivity activity;

    ChatMenuClickListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the new screen starts, so it is not left open when the user
        // comes back.
        activity.popupWindow.dismiss();
        Intent intent = new Intent(activity, InteractionActivity.class);
        // The merchant name is whatever text the shop title view shows at click time.
        intent.putExtra("CYMMerchantName", activity.titleText.getText().toString());// 商家名称
        intent.putExtra("style", "zixun");
        activity.startActivity(intent);
        // Called right after startActivity so the slide-up pair replaces the default transition.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
