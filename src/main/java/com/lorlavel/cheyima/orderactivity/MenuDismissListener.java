/*
 * Click listener that dismisses the activity's popup menu and then calls showOverlay on the
 * activity, in that order.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 菜单关闭监听器
 */
class MenuDismissListener implements View.OnClickListener {

    final RepairShopActivity activity;


    MenuDismissListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showOverlay();
    }
}
