/*
 * Starts order deletion by disabling the primary button and showing a confirmation dialog whose
 * answer goes to DeleteOrderCallback.
 */
package com.lorlavel.cheyima;

import android.view.View;

import com.lorlavel.cheyima.utils.DialogFactory;

class DeleteOrderListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

    DeleteOrderListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.primaryButton.setClickable(false);
		DialogFactory.showConfirmDialog(activity, "确认删除此订单？", new DeleteOrderCallback(this));
	}
}
