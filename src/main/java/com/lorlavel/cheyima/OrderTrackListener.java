/*
 * Opens the order tracking screen for the order shown in MyOrderInfoActivity. It passes
 * firstPutInTimes, stateCodes, the order name, number and price as extras, all taken from the
 * activity's fields rather than from its intent.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class OrderTrackListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

    OrderTrackListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		Intent trackIntent = new Intent(activity, MyOrderTrackActivity.class);
		trackIntent.putExtra("FirstPutInTime", activity.firstPutInTimes);
		trackIntent.putExtra("NewCYMUsersFabricOrderState", activity.stateCodes);
		trackIntent.putExtra("NewCYMUsersFabricOrderName", activity.orderName);
		trackIntent.putExtra("NewCYMUsersFabricOrderNumber", activity.orderNumber);
		trackIntent.putExtra("Price", activity.price);
		
		activity.startActivity(trackIntent);
		
		activity.overridePendingTransition(R.anim.activity_side_enter, R.anim.activity_side_exit);
	}

}
