package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen province prefix for the licence plate.
 */
class CarSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final MyCarLibraryAddActivity activity;
	
	CarSpinnerSelectionListener(MyCarLibraryAddActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.plateProvince = activity.carAdapter.getItemText(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
