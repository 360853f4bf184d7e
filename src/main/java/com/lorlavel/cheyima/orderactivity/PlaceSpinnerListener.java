/*
 * Keeps the activity's carPrefix in step with the city spinner: each selection stores the item at
 * that position, and clearing the selection keeps the last value.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.AdapterView;

class PlaceSpinnerListener implements AdapterView.OnItemSelectedListener {
	final LibertyOrderActivity activity;

	PlaceSpinnerListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		this.activity.carPrefix = (String) this.activity.citySpinner
				.getItemAtPosition(paramInt);
	}

	public void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
