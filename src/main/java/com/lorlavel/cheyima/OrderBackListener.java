/*
 * Back-button handler for MyOrderActivity: it finishes the activity and plays the same closing
 * transition used by the other close actions here.
 */
package com.lorlavel.cheyima;

import android.view.View;

class OrderBackListener implements View.OnClickListener {

	final MyOrderActivity activity;

    OrderBackListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

}
