/*
 * Empties MyRoundActivity's search box. The next merchant query then uses the range endpoint,
 * because CityGeocodeTask treats empty text that way.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 清空搜索框
 */
class ClearClickListener implements View.OnClickListener {
	final MyRoundActivity activity;

	ClearClickListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
