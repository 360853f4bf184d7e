/*
 * Click listener that toggles the activity's shared popup menu: a showing popup is dismissed, a
 * hidden one drops down under the favorite button.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

/**
 * 下拉菜单切换监听器
 */
class DropdownToggleListener implements View.OnClickListener {

    final RepairShopActivity activity;


    DropdownToggleListener(RepairShopActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // The y offset of -30 pulls the popup 30 pixels up over the button's bottom edge.
            activity.popupWindow.showAsDropDown(activity.favoriteButton, 0, -30);
        }
    }
}
