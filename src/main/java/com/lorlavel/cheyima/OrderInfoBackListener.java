/*
 * Closes the order-detail screen on tap and applies the close-enter and close-exit animations, the
 * same pair the delete-success close tasks use.
 */
package com.lorlavel.cheyima;

import android.view.View;

class OrderInfoBackListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

    OrderInfoBackListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
		
		activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

}
