/*
 * Opens the payment confirmation screen for the order shown in MyOrderInfoActivity. It converts
 * the price and integral values to numbers and copies the order name and number from the
 * activity's intent.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.ConfirmPaymentActivity;

class ConfirmPaymentListener implements View.OnClickListener {
	
		final MyOrderInfoActivity activity;

        ConfirmPaymentListener(MyOrderInfoActivity activity) {
                this.activity = activity;
        }

        @Override
		public void onClick(View v) {
                Intent paymentIntent = new Intent(activity, ConfirmPaymentActivity.class);
                // activity.price must be a decimal string: "128.00" is sent as the double 128.0,
                // while a non-numeric value makes parseDouble throw NumberFormatException.
                paymentIntent.putExtra("CheYiMa_Price", Double.parseDouble(activity.price));
                
				paymentIntent.putExtra("Num", activity.intent.getStringExtra("Num"));
                paymentIntent.putExtra("NewCYMUsersFabricOrderName", activity.intent.getStringExtra("NewCYMUsersFabricOrderName"));
                // The order number is re-keyed with a Str suffix for the payment screen.
                paymentIntent.putExtra("NewCYMUsersFabricOrderNumberStr", activity.intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
                // Sent as an int, so the extra must hold a whole-number string such as "20".
                paymentIntent.putExtra("CYMUsersShoppingIntegralValues", Integer.parseInt(activity.intent.getStringExtra("CYMUsersShoppingIntegralValues")));
                
                // Written to app.settings before startActivity.
                activity.app.settings.put("BaoYangType", activity.intent.getStringExtra("BaoYangType"));
                activity.startActivity(paymentIntent);
                
                activity.overridePendingTransition(R.anim.activity_side_enter, R.anim.activity_side_exit);
        }

}
