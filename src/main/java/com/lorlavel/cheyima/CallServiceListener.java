/*
 * Click handler for the order-detail screen that opens the phone dialer with the service number
 * already filled in, then applies the side-slide transition.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceListener implements View.OnClickListener {

    final MyOrderInfoActivity activity;

    CallServiceListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		
		// ACTION_DIAL only opens the dialer with the number entered; the user still places the
		// call.
		Uri uri = Uri.parse("tel:4000000000");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
		
		activity.overridePendingTransition(R.anim.activity_side_enter, R.anim.activity_side_exit);
	}

}
