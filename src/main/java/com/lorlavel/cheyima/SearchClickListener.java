/*
 * Starts a search on click only when the keyword field has text, and otherwise shows a long toast.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
	final SearchPackageNextPageActivity activity;

	SearchClickListener(SearchPackageNextPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only an empty field is rejected; a field of spaces still passes.
		if (this.activity.keywordEdit.getText().toString().length() != 0) {
			this.activity.saveAndSearch();
			return;
		}

		Toast.makeText(this.activity, "请输入搜索内容", 1).show();
	}
}
