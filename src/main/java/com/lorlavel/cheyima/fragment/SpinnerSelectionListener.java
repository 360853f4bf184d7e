/*
 * Follows the province spinner: each selection takes the adapter's item as province, rebuilds
 * fullPlate with the typed plate text and copies it into carPlate when they differ.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final CarInfoFragment owner;

	SpinnerSelectionListener(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter holds AppConfig.provinceAbbreviations, so each item is a String and the cast
		// holds.
		owner.province = (String) owner.plateAdapter.getItem(position);
		owner.fullPlate = owner.province + owner.plateEdit.getText().toString();
		if (!owner.fullPlate.equals(owner.carPlate)) {
			owner.carPlate = owner.fullPlate;
			

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
