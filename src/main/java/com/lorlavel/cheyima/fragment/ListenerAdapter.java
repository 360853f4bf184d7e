/*
 * Connects the app's OnDismissListener to MaintenanceFragment. Each dismissal it is registered for
 * makes the fragment reload its car data.
 */
package com.lorlavel.cheyima.fragment;

import com.lorlavel.cheyima.utils.OnDismissListener;

class ListenerAdapter implements OnDismissListener {

    final MaintenanceFragment target;

    ListenerAdapter(final MaintenanceFragment target) {
        this.target = target;
    }

    @Override
    public void onDismiss() {
        this.target.refreshCarData();
    }
}
