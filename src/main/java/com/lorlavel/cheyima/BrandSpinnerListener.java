/*
 * Copies CarData.brands[position] into the edit screen's province field whenever the spinner's
 * selection changes. When nothing is selected, the last value stays.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.utils.CarData;

/**
 * Keeps the chosen plate prefix.
 */
class BrandSpinnerListener implements AdapterView.OnItemSelectedListener {
	final MyCarLibraryEditActivity activity;

	BrandSpinnerListener(MyCarLibraryEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes CarData.brands directly, so the spinner must show that same array
		// in the same order.
		activity.province = CarData.brands[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
