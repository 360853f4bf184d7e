/*
 * Only afterTextChanged acts. Each edit sets firstSearch and then runs requestCityGeocode, the
 * same pair MyRoundSearchListener runs on a button click, so the search repeats on every
 * keystroke.
 */
package com.lorlavel.cheyima;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框文字变化后重新查询商家
 */
class InputTextWatcher implements TextWatcher {
	final MyRoundActivity activity;

	InputTextWatcher(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.firstSearch = true;
		activity.requestCityGeocode();
	}
}
