/*
 * Empties the search activity's keyword field when its view is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;

	ClearSearchListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.keywordEdit.setText("");
	}
}
