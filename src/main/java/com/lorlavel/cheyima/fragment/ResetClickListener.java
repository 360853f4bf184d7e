package com.lorlavel.cheyima.fragment;

import android.view.View;

/**
 * The reset button asks the owning PackageFragment to show its menu, then puts the fragment in
 * refresh mode and clears its extras.
 */
class ResetClickListener implements View.OnClickListener {

	final ComboListFragment fragment;

	ResetClickListener(ComboListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.callback.showMenu();
		fragment.refreshMode = "isRefresh";
		fragment.pageSize = 2;
		fragment.extras = null;
	}
}
