/*
 * Toggles the address list between its normal and edit modes by flipping the shared showAddFooter
 * flag, redrawing the list, and swapping the manage button's label and colour and the add button's
 * visibility.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final AddressManageActivity activity;

    EditToggleClickListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is changed before showAddresses runs, so the redraw reads the new mode.
        if (activity.showAddFooter) {
            activity.showAddFooter = false;
            activity.showAddresses(activity.addresses);
            activity.manageButton.setText("取消");
            activity.manageButton.setTextColor(Color.parseColor("#FF4343"));
            activity.addressButton.setVisibility(View.GONE);
        } else {
            activity.showAddFooter = true;
            activity.showAddresses(activity.addresses);
            activity.manageButton.setText("编辑");
            activity.manageButton.setTextColor(Color.parseColor("#33B5E5"));
            activity.addressButton.setVisibility(View.VISIBLE);
        }
    }
}
